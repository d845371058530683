// Stand-in for the multiplayer client library: written for this project, not the real library.
package br.ufsc.inf.leobr.cliente;

/**
 * Gets the callbacks of the Proxy.
 */
public interface OuvidorProxy {

	void finalizarPartidaComErro(String message);

	/**
	 * The match is in progress from this call on; posicao is 1 for the player who asked for it.
	 */
	void iniciarNovaPartida(Integer posicao);

	void receberJogada(Jogada jogada);

	void receberMensagem(String msg);

	void tratarConexaoPerdida();

	void tratarPartidaNaoIniciada(String message);
}
