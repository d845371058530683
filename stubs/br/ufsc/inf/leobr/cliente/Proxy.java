// Stand-in for the multiplayer client library: written for this project, not the real library.
// It talks to the server stand-in br.ufsc.inf.leobr.servidor.Servidor with serialized objects:
// an Integer asks for a match of that many players, any Jogada is relayed; back come an Integer
// (the match starts, at that position), a String (the match was not started) or a Jogada.
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class Proxy {
	/**
	 * The server's port, read by the client and the server alike: -Dservidor.porta=N sets it.
	 */
	public static final int PORTA = Integer.getInteger("servidor.porta", 52000);
	private static Proxy instancia;
	private OuvidorProxy ouvinte;
	private Socket conexao;
	private ObjectOutputStream saida;
	private volatile boolean jogando;

	public static synchronized Proxy getInstance() {
		if (instancia == null)
			instancia = new Proxy();
		return instancia;
	}

	public void addOuvinte(OuvidorProxy ouvinte) {
		this.ouvinte = ouvinte;
	}

	public synchronized void conectar(String servidor, String nome)
			throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
		if (conexao != null)
			throw new JahConectadoException("Já conectado como " + nome);
		try {
			Socket socket = new Socket(servidor, PORTA);
			saida = new ObjectOutputStream(socket.getOutputStream());
			ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
			conexao = socket;
			new Thread(() -> receber(socket, entrada)).start();
		} catch (IOException e) {
			throw new NaoPossivelConectarException(servidor + ":" + PORTA + ": " + e.getMessage());
		}
	}

	public synchronized void desconectar() throws NaoConectadoException {
		if (conexao == null)
			throw new NaoConectadoException("Não conectado");
		fechar();
	}

	public synchronized void iniciarPartida(Integer jogadores) throws NaoConectadoException {
		if (conexao == null || !enviar(jogadores))
			throw new NaoConectadoException("Não conectado");
	}

	public synchronized void enviaJogada(Jogada jogada) throws NaoJogandoException {
		if (!jogando || !enviar(jogada))
			throw new NaoJogandoException("Nenhuma partida em andamento");
	}

	private boolean enviar(Object objeto) {
		try {
			saida.writeObject(objeto);
			saida.reset();
			saida.flush();
			return true;
		} catch (IOException e) {
			fechar();
			return false;
		}
	}

	private void fechar() {
		try {
			conexao.close();
		} catch (IOException e) {
		}
		conexao = null;
		jogando = false;
	}

	/**
	 * Runs on its own thread for each connection and hands what arrives to the listener.
	 */
	private void receber(Socket socket, ObjectInputStream entrada) {
		try {
			while (true) {
				Object objeto = entrada.readObject();
				if (objeto instanceof Integer) {
					jogando = true;
					ouvinte.iniciarNovaPartida((Integer) objeto);
				} else if (objeto instanceof String)
					ouvinte.tratarPartidaNaoIniciada((String) objeto);
				else
					ouvinte.receberJogada((Jogada) objeto);
			}
		} catch (IOException | ClassNotFoundException e) {
			synchronized (this) {
				// A connection closed by desconectar is no longer the current one.
				if (socket != conexao)
					return;
				fechar();
			}
			ouvinte.tratarConexaoPerdida();
		}
	}
}
