// Stand-in for the multiplayer client library: written for this project, not the real library.
package br.ufsc.inf.leobr.cliente.exception;

/**
 * Declared by Proxy.conectar; this stand-in reads no settings file, so it never throws it.
 */
public class ArquivoMultiplayerException extends Exception {
	private static final long serialVersionUID = 1L;
}
