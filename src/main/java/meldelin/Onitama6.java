/*
 * Sets up and restarts a two-player networked card-and-board game, keeping the game, its window
 * and its network actor in static fields that the static entry points share. main must run first:
 * it initializes the card tables, then the constructor deals cards, builds both players and the
 * board, and wires the board into the window and the window into the network actor. conectar,
 * desconectar and iniciarPartida show a dialog and forward to that actor, while resetar redeals
 * into the existing window and opens a proxy connection.
 */
package meldelin;

import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import javax.swing.JOptionPane;

public class Onitama6 {
	private static Onitama6 jogo;
	private static InterfaceGrafica interfaceGrafica;	
	private Jogador jogador1; //Vermelho
	private Jogador jogador2; //Azul
	private Tabuleiro tabuleiro;
	private static int corDoJogador = -1;
	private static AtorRede atorNetGames;
	
	public static void main(String[] args) {
		// Card and deck setup must come before construction, because the constructor deals from
		// the deck at once.
		Carta.inicializar();
		Baralho.inicializar();
		jogo = new Onitama6();
	}
	

	public static void resetar() {
		jogo.resetarJogo();
		Proxy proxy = Proxy.getInstance();
		
		try {
			// Connection failures are only printed, and the freshly dealt game stays in place
			// either way.
			proxy.conectar("localhost", "Fulano");
		} catch (JahConectadoException e) {
			e.printStackTrace();
		} catch (NaoPossivelConectarException e) {
			e.printStackTrace();
		} catch (ArquivoMultiplayerException e) {
			e.printStackTrace();
		}

	}

	public static void conectar() {
		JOptionPane.showMessageDialog(null, "Conectando");
		atorNetGames.conectar();

	}

	public static void desconectar() {
		JOptionPane.showMessageDialog(null, "Desconectando");
		atorNetGames.desconectar();
	}
	
	public static void iniciarPartida() {
		JOptionPane.showMessageDialog(null, "Iniciar Partida");
		atorNetGames.iniciarPartida();
	}

	public Onitama6() {
		
		// Cards 0 and 3 go to red, 1 and 4 to blue, and card 2 becomes the table card whose color
		// picks the player who moves first.
		Carta[] cartas = Baralho.distribuir();
		
		jogador1 = new Jogador(new Carta[]{cartas[0], cartas[3]}, Tabuleiro.vermelho);
		jogador2 = new Jogador(new Carta[]{cartas[1],cartas[4]}, Tabuleiro.azul);

		tabuleiro = null;

		if (cartas[2].getCor() == Tabuleiro.vermelho)
			tabuleiro = new Tabuleiro(cartas[2], jogador1, jogador2); // Inicia o tabuleiro com o Jogador Vermelho
		else
			tabuleiro = new Tabuleiro(cartas[2], jogador2, jogador1); // Inicia o tabuleiro com o Jogador Azul

		interfaceGrafica = new InterfaceGrafica(cartas, tabuleiro);
		atorNetGames = new AtorRede(this, interfaceGrafica, cartas);
		interfaceGrafica.setAtorRede(atorNetGames);
		
		jogador1.setTabuleiro(tabuleiro);
		jogador2.setTabuleiro(tabuleiro);	
	}
	public void resetarJogo() {
		
		Carta[] cartas = Baralho.distribuir();
		
		jogador1 = new Jogador(new Carta[]{cartas[0], cartas[3]}, Tabuleiro.vermelho);
		jogador2 = new Jogador(new Carta[]{cartas[1],cartas[4]}, Tabuleiro.azul);

		tabuleiro = null;

		if (cartas[2].getCor() == Tabuleiro.vermelho)
			tabuleiro = new Tabuleiro(cartas[2], jogador1, jogador2); // Inicia o tabuleiro com o Jogador Vermelho
		else
			tabuleiro = new Tabuleiro(cartas[2], jogador2, jogador1); // Inicia o tabuleiro com o Jogador Azul

		jogador1.setTabuleiro(tabuleiro);
		jogador2.setTabuleiro(tabuleiro);
		// Unlike the constructor, this keeps the existing window and network actor and only
		// refreshes the window with the new deal.
		interfaceGrafica.reset(cartas, tabuleiro);
	}

	public void atualizarConfiguracaoInicial(CartaInicial cartasInicio) {
		tabuleiro.atualizarConfiguracaoInicial(cartasInicio);
	}

}
