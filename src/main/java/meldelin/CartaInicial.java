/*
 * Carries the five dealt cards as one Jogada, so player 1 can send the whole deal in a single
 * proxy message; the fields are filled only through setCartas.
 */
package meldelin;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * 
 *  <h1>Classe que representa as cartas a serem jogadas.</h1>
 */
public class CartaInicial implements Jogada {
	private static final long serialVersionUID = 1L;
	
	protected Carta carta0;
	protected Carta carta1;
	protected Carta carta2;
	protected Carta carta3;
	protected Carta carta4;

	public static void main(String[] args) {

	}
	public CartaInicial(){
		
	}

	/**
	 * Needs at least five elements; extra ones are ignored, and fewer throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setCartas(Carta[] cartas) {
		carta0 = cartas[0];
		carta1 = cartas[1];
		carta2 = cartas[2];
		carta3 = cartas[3];
		carta4 = cartas[4];
	}

	public Carta getCarta0() {
		return carta0;
	}
	
	public Carta getCarta1() {
		return carta1;
	}
	
	public Carta getCarta2() {
		return carta2;
	}
	
	public Carta getCarta3() {
		return carta3;
	}
	
	public Carta getCarta4() {
		return carta4;
	}
}
