/*
 * Holds one player's hand of cards, colour value and board reference; `getCorJogador` turns the
 * colour into the name the interface compares against.
 */
package meldelin;

import java.util.Arrays;

public class Jogador {
	private Carta[] cartas;
	private Tabuleiro tabuleiro;
	private int cor; // 1 para vermelho, -1 para azul
	

	/**
	 * `dificuldade` is ignored.
	 */
	public Jogador(Carta[] movimentos, int corDoJogador, int dificuldade) {
		this(movimentos, corDoJogador);
	}
	
	public Jogador(Carta[] movimentos, int corDoJogador) {
		cartas = movimentos;
		cor = corDoJogador;
	}

	public Jogador(Jogador outro) {
		// Only the first two cards are copied into a new array, while the board reference is
		// shared with `outro`.
		cartas = Arrays.copyOf(outro.getCartas(),2);
		tabuleiro = outro.getTabuleiro();
		cor = outro.getCor();
		
	}

	/**
	 * The first call stores `b` itself; every later call stores a new `Tabuleiro` built from `b`.
	 */
	public void setTabuleiro(Tabuleiro b) {
		if (tabuleiro == null) {
			tabuleiro = b;
		} else {
			tabuleiro = new Tabuleiro(b);			
		}
	}
	
	public Tabuleiro getTabuleiro() {
		return tabuleiro;
	}
	
	public void setCarta(int indice, Carta carta) {
		// Stores a new `Carta` built from `carta` rather than the passed object.
		cartas[indice] = new Carta(carta);
	}
	public void setCartas(Carta cartaA, Carta cartaB) {
		cartas = new Carta[] {cartaA, cartaB};
	}

	public Coordenada[] getMover() {
		return null;
	}

	public Coordenada[] getMaximo() {
		return new Coordenada[] { new Coordenada(0, 0), new Coordenada(0, 0) };
	}

	public Carta[] getCartas() {
		return cartas;
	}

	public int getCor() {
		return cor;
	}
	public void setCor(int corDoJogador) {
		cor = corDoJogador;
	}

	/**
	 * Returns "Vermelho" only when the colour equals `Tabuleiro.vermelho`; any other value gives
	 * "Azul".
	 */
	public String getCorJogador() {
		String corpadrão = "Azul";
		if (cor == Tabuleiro.vermelho) {
			corpadrão = "Vermelho";
		}
		return corpadrão;
	}

}
