// Plain stand-in for the multiplayer game server, not the real one: it listens on loopback on
// Proxy.PORTA, puts the connected players into a match when one of them asks (that one is
// player 1), and relays each Jogada to the other players of the match. See Proxy for the messages.
package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Servidor {
	private final List<Jogador> conectados = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		Servidor servidor = new Servidor();
		try (ServerSocket escuta = new ServerSocket(Proxy.PORTA, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("Servidor esperando jogadores na porta " + Proxy.PORTA);
			while (true) {
				Socket socket = escuta.accept();
				new Thread(() -> servidor.atender(socket)).start();
			}
		}
	}

	private static class Jogador {
		ObjectOutputStream saida;
		volatile List<Jogador> partida = new ArrayList<>();

		synchronized void enviar(Object objeto) {
			try {
				saida.writeObject(objeto);
				saida.reset();
				saida.flush();
			} catch (IOException e) {
				System.out.println("Falha ao enviar: " + e.getMessage());
			}
		}
	}

	private void atender(Socket socket) {
		Jogador jogador = new Jogador();
		try (socket) {
			jogador.saida = new ObjectOutputStream(socket.getOutputStream());
			ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
			synchronized (this) {
				conectados.add(jogador);
			}
			System.out.println("Jogador conectado");
			while (true) {
				Object objeto = entrada.readObject();
				if (objeto instanceof Integer)
					iniciarPartida(jogador, (Integer) objeto);
				else
					for (Jogador outro : jogador.partida)
						if (outro != jogador)
							outro.enviar(objeto);
			}
		} catch (IOException | ClassNotFoundException e) {
			System.out.println("Jogador desconectado");
		}
		synchronized (this) {
			conectados.remove(jogador);
		}
	}

	private synchronized void iniciarPartida(Jogador quemPediu, int jogadores) {
		if (conectados.size() < jogadores) {
			quemPediu.enviar("Jogadores insuficientes: " + conectados.size() + " de " + jogadores);
			return;
		}
		List<Jogador> partida = new ArrayList<>();
		partida.add(quemPediu);
		for (Jogador outro : conectados)
			if (outro != quemPediu && partida.size() < jogadores)
				partida.add(outro);
		System.out.println("Partida iniciada com " + jogadores + " jogadores");
		for (int i = 0; i < partida.size(); i++) {
			partida.get(i).partida = partida;
			partida.get(i).enviar(i + 1);
		}
	}
}
