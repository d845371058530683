/*
 * Carries one move over the network: origin and destination coordinates plus the index of the card
 * used, filled in by `assumir` and read back through the `informar…` methods.
 */
package meldelin;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada {
	private static final long serialVersionUID = 1L;
	protected Coordenada origem;
	protected Coordenada destino;
	protected int carta;
	
	
	
	/**
	 * Ex : jogador informa outro jogador para mover da peça da coordenada {0,3} para {0,2}
	 */
	public static void main(String[] args) {

	}
	
	/**
	 * `cartaEscolhida` is the index set by the interface, from 1 to 4, or 0.
	 */
	public void assumir(Coordenada orig, Coordenada dest, int cartaEscolhida) {
		origem = orig;
		destino = dest;
		carta = cartaEscolhida;
	}

	public Coordenada informarOrigem() {
		return origem;
	}

	public Coordenada informarDestino() {
		return destino;
	}

	public int informarCarta() {
		return carta;
	}
	
}
