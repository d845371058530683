package meldelin;

import java.util.Arrays;
import java.util.Collections;

/**
 * <h1>Baralho do Onitama</h1>

 */
public class Baralho {

	private static Carta[] todasAsCartas;

	
	public static void inicializar(){
		// The array is sized to every registered card, but embaralhar fills only the first five.
		// Carta.inicializar must run first, because with an empty list embaralhar throws.
		todasAsCartas = new Carta[Carta.todasAsCartas.size()];
		embaralhar();
	}
	
	/**
	 * Distribui as cartas do baralho para o jogo.
	 * @return um array de cartas com a distribuicao.
	 */
	public static Carta[] distribuir() {
		return Arrays.copyOfRange(todasAsCartas,0,5);
	}

	/**
	 * Embaralha as cartas do baralho.

	 */
	public static void embaralhar() {
		// Shuffles the shared static list in place, so the card order seen elsewhere changes too.
		Collections.shuffle(Carta.todasAsCartas);
		for(int i=0;i<5;i++){
			todasAsCartas[i] = Carta.todasAsCartas.get(i);
		}
	}
}
