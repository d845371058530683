/*
 * Bridges the game to the leobr multiplayer Proxy. It registers itself as the proxy's listener,
 * forwards connect, start and move requests to the proxy, and turns incoming Jogada objects into
 * calls on Onitama6 and InterfaceGrafica. When a match starts, the client at position 1 sends the
 * dealt cards as a CartaInicial and the other client waits. Both clients apply that deal in
 * receberJogada, and Lance objects then carry each move. Proxy exceptions are printed and not
 * rethrown, so callers get no result to check.
 */
package meldelin;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import javax.swing.JOptionPane;

public class AtorRede implements OuvidorProxy {

	private static final long serialVersionUID = 1L;
	protected InterfaceGrafica interfaceGrafica;
	protected Proxy proxy;
	/**
	 * The dealt cards; only the first five are sent, because CartaInicial.setCartas reads indexes
	 * 0 to 4.
	 */
	protected Carta[] cartasCriadas;
	protected Onitama6 principal;

	public AtorRede(Onitama6 jogo, InterfaceGrafica interfaceGraf, Carta[] cartas) {
		this.interfaceGrafica = interfaceGraf;
		this.proxy = Proxy.getInstance();
		// Registering here is what routes the proxy callbacks below to this object.
		this.proxy.addOuvinte(this);
		this.cartasCriadas = cartas;
		this.principal = jogo;
	
	}
	
	
	public void conectar(){
		try{
			proxy.conectar("localhost", "Jogador");
		} catch (JahConectadoException e) {
			e.printStackTrace();
		} catch (NaoPossivelConectarException e) {
			e.printStackTrace();
		} catch (ArquivoMultiplayerException e) {
			e.printStackTrace();
		}
	}
	
	public void desconectar(){
		try {
			proxy.desconectar();
		} catch (NaoConectadoException e) {
			e.printStackTrace();
		}
	}
	

	public void iniciarPartida(){
		try {
			// Asks the server for a two-player match; the answer arrives through
			// iniciarNovaPartida, or through tratarPartidaNaoIniciada if the match does not start.
			proxy.iniciarPartida(2);
		} catch (NaoConectadoException e) {
			e.printStackTrace();
		}
	}
	
	public void enviarJogada(Lance lance){
		try {
			proxy.enviaJogada(lance);
		} catch (NaoJogandoException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finalizarPartidaComErro(String message) {
		
	}

	@Override
	public void iniciarNovaPartida(Integer posicao) {
		JOptionPane.showMessageDialog(null, "O servidor esta mandando iniciar uma partida. ");
		// Only position 1 deals, so both clients end up with one shared card configuration.
		if(posicao==1){
			JOptionPane.showMessageDialog(null, "Eu sou jogador 1");
			CartaInicial cartasInicio = new CartaInicial();
			cartasInicio.setCartas(cartasCriadas);
			try {
				proxy.enviaJogada(cartasInicio);
			} catch (NaoJogandoException e) {
				e.printStackTrace();
			}
		}
		else{
			JOptionPane.showMessageDialog(null, "Eu sou jogador 2 e espero cartas");
		}
	}

	
	@Override
	public void receberJogada(Jogada jogada) {
		if( jogada instanceof CartaInicial){
			principal.atualizarConfiguracaoInicial((CartaInicial) jogada);
			interfaceGrafica.atualizarCartas();
			interfaceGrafica.atualizarTabuleiro();
			interfaceGrafica.atualizarTextJogadorAtual();
			// Rebuilds the static Carta objects once the received configuration has been applied
			// and drawn.
			Carta.inicializar();
		} else if(jogada instanceof Lance){
			JOptionPane.showMessageDialog(null, "Eu recebi lance");
			// The move is played from origin to destination first, then the used card is swapped
			// with the table card, and only then are the views redrawn.
			interfaceGrafica.jogar(((Lance) jogada).informarOrigem(), ((Lance) jogada).informarDestino());
			interfaceGrafica.trocarCartaMesa(((Lance) jogada).informarCarta());
			interfaceGrafica.atualizarCartas();
			interfaceGrafica.atualizarTabuleiro();
		}
	}

	@Override
	public void receberMensagem(String msg) {
		//é tipo uma notificação
	}

	@Override
	public void tratarConexaoPerdida() {
	}

	@Override
	public void tratarPartidaNaoIniciada(String message) {
		//se a partida não foi iniciada somos notificados através desse método
	}
}
