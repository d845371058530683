// Stand-in for the multiplayer client library: written for this project, not the real library.
package br.ufsc.inf.leobr.cliente.exception;

public class JahConectadoException extends Exception {
	private static final long serialVersionUID = 1L;

	public JahConectadoException(String mensagem) {
		super(mensagem);
	}
}
