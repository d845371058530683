/*
 * Defines the movement cards, each with a name, a list of offsets and a colour constant from
 * Tabuleiro. inicializar builds sixteen fixed cards. The package-private constructor appends every
 * new card to the static todasAsCartas list, which Baralho shuffles and getCartaPorNome searches.
 * Calling inicializar again replaces the named static fields, but the list keeps the earlier
 * cards, so it grows by sixteen per call. Carta implements Jogada so cards can travel inside a
 * CartaInicial.
 */
package meldelin;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

public class Carta implements Jogada{
	
	private static final long serialVersionUID = 1L;
	private String nome; 
	/**
	 * Each row is one {dx, dy} pair. Coordenada.mover and CartaGrafica apply it as x minus dx
	 * times cor and y plus dy times cor, so the same card points the opposite way for the other
	 * colour.
	 */
	private int[][] movimentos; // Cada int[] e' uma coordenada
	/**
	 * Colour constant from Tabuleiro; getCorJogador turns it into a display name.
	 */
	private int cor;
	
	// Vetor estático contendo todos os objetos "Carta"
	public static ArrayList<Carta> todasAsCartas = new ArrayList<Carta>();
	
	public static Carta tigre;
	public static Carta dragão;
	public static Carta sapo;
	public static Carta coelho;
	public static Carta caranguejo;
	public static Carta elefante;
	public static Carta ganso;
	public static Carta galo;
	public static Carta macaco;
	public static Carta louvaADeus;
	public static Carta cavalo;
	public static Carta boi;
	public static Carta grua;
	public static Carta javali;
	public static Carta enguia;
	public static Carta cobra;

	public static void inicializar() {
		tigre = new Carta(new int[][] { { 0, 2 }, { 0, -1 } }, "Tigre", Tabuleiro.azul);
		dragão = new Carta(new int[][] { { -2, 1 }, { -1, -1 }, { 1, -1 }, { 2, 1 } }, "Dragão", Tabuleiro.vermelho);
		sapo = new Carta(new int[][] { { -2, 0 }, { -1, 1 }, { 1, -1 } }, "Sapo", Tabuleiro.vermelho);
		coelho = new Carta(new int[][] { { 1, 1 }, { -1, -1 }, { 2, 0 } }, "Coelho", Tabuleiro.azul);
		caranguejo = new Carta(new int[][] { { 2, 0 }, { -2, 0 }, { 0, 1 } }, "Caranguejo", Tabuleiro.azul);
		elefante = new Carta(new int[][] { { 1, 0 }, { -1, 0 }, { 1, 1 }, { -1, 1 } }, "Elefante", Tabuleiro.vermelho);
		ganso = new Carta(new int[][] { { -1, 1 }, { 1, -1 }, { -1, 0 }, { 1, 0 }, }, "Ganso", Tabuleiro.azul);
		galo = new Carta(new int[][] { { -1, -1 }, { 1, 1 }, { -1, 0 }, { 1, 0 }, }, "Galo", Tabuleiro.vermelho);
		macaco = new Carta(new int[][] { { 1, 1 }, { -1, -1 }, { 1, -1 }, { -1, 1 }, }, "Macaco", Tabuleiro.azul);
		louvaADeus = new Carta(new int[][] { { 0, -1 }, { -1, 1 }, { 1, 1 } }, "Louva A Deus", Tabuleiro.vermelho);
		cavalo = new Carta(new int[][] { { -1, 0 }, { 0, 1 }, { 0, -1 } }, "Cavalo", Tabuleiro.vermelho);
		boi = new Carta(new int[][] { { 1, 0 }, { 0, 1 }, { 0, -1 } }, "Boi", Tabuleiro.azul);
		grua = new Carta(new int[][] { { -1, -1 }, { 1, -1 }, { 0, 1 } }, "Grua", Tabuleiro.azul);
		javali = new Carta(new int[][] { { -1, 0 }, { 1, 0 }, { 0, 1 } }, "Javali", Tabuleiro.vermelho);
		enguia = new Carta(new int[][] { { -1, 1 }, { -1, -1 }, { 1, 0 } }, "Enguia", Tabuleiro.azul);
		cobra = new Carta(new int[][] { { 1, 1 }, { 1, -1 }, { -1, 0 } }, "Cobra", Tabuleiro.vermelho);
	}
	
	
	Carta(int[][] movimentos, String nome, int cor){
		this.movimentos = movimentos;
		this.nome = nome;
		this.cor=cor;
		// This registration is what fills todasAsCartas; the copy constructor below does not
		// register.
		todasAsCartas.add(this);
	}
	
	public Carta(Carta c){
		// The copy shares the same movimentos array as c, since getMovimentos returns the field
		// itself.
		movimentos = c.getMovimentos();
		nome = c.getNome();
		cor = c.getCor();
	}
	

	/**
	 * Retorna uma matriz de coordenadas.
	 * @return Uma matriz de inteiros que corresponde a coordenadas (x, y)
	 * que a carta representa.
	 */
	public int[][] getMovimentos() {
		return movimentos;
	}

	public String getNome() {
		return nome;
	}
	
	public int getCor(){
		return cor;
	}
	
	public String getCorJogador(){
		String corPadrão = "Azul";
		// Any value other than Tabuleiro.vermelho yields "Azul".
		if(cor==Tabuleiro.vermelho){
			corPadrão = "Vermelho";
		}
		return corPadrão;
	}
	public static Carta getCartaPorNome(String nome){
		for(Carta c: todasAsCartas){
			// Returns the first registered card with a matching name, which after repeated
			// inicializar calls is the oldest instance; returns null when no name matches.
			if(c.nome.equals(nome)){
				return c;
			}
		}
		return null;
	}
	
	public boolean igual(Carta c){
		// Compares names only; movements and colour are ignored.
		return c.getNome().equals(nome);
	}
	
	
}
