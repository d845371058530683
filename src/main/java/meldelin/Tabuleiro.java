/*
 * Keeps the 5x5 grid of pieces, the table card and the two players in turn order, and decides the
 * winner. jogar moves pieces without checking legality, and verificarVencedor must run after a
 * move to set the flags that getVencedor reads. Card exchanges move cards between a player's
 * two-slot hand and the single table card. copia builds a board with copied pieces, table card and
 * players.
 */
package meldelin;

public class Tabuleiro {
	public static final int vermelho = 1;
	public static final int azul = -1;
	private Peca[][] tabuleiro; // Peça[y][x]
	private boolean temReiAzul; // Usado para verificar o vencedor pelo REI DE UMA PEÇA
	private boolean temReiVermelho; // Usado para verificar o vencedor pelo REI DE UMA PEÇA
	private boolean azulVence; // Usado para verificar vencedor por GRUPO DE UMA CASA
	private boolean vermelhoVence; // Usado para verificar vencedor por GRUPO DE UMA CASA
	private Carta cartaDaMesa;
	private Jogador jogadorAtual, jogadorEspera;
	
	public Tabuleiro(Tabuleiro b) {
		tabuleiro = new Peca[5][5];
		temReiAzul = true;
		temReiVermelho = true;
		azulVence = false;
		vermelhoVence = false;
		cartaDaMesa = new Carta(b.getCartaTabuleiro());
		// Cells are scanned as i = y*5 + x, so i = 7 is x = 2, y = 1; each occupied cell gets its
		// own Peca copy.
		for (int i = 0; i < 25; ++i) {
			if (b.getPeça(i % 5, i / 5) != null)
				tabuleiro[i / 5][i % 5] = new Peca(b.getPeça(i % 5, i / 5));
		}
		jogadorAtual = new Jogador(b.getJogadorAtual());
		jogadorEspera = new Jogador(b.getJogadorEspera());
	}
	
	public Tabuleiro(Carta cartaDaMesa, Jogador jogadorAtual, Jogador jogadorEspera) {
		tabuleiro = new Peca[5][5];
		temReiAzul = true;
		temReiVermelho = true;
		azulVence = false;
		vermelhoVence = false;
		this.jogadorAtual = jogadorAtual;
		this.jogadorEspera = jogadorEspera;
		this.cartaDaMesa = cartaDaMesa;
		for (int i = 0; i < 5; ++i) {
			// Row y = 0 is red and row y = 4 is blue, with a king only in column 2, so each side
			// starts with five pieces, the size getPeçasDaCor allows for.
			tabuleiro[0][i] = new Peca(new Coordenada(i, 0), vermelho, (i == 2)); // inicia jogador Vermelho
			tabuleiro[4][i] = new Peca(new Coordenada(i, 4), azul, (i == 2)); // inicia jogador Azul		
		}
		
	}

	public Carta getCartaTabuleiro() {
		return cartaDaMesa;
	}

	public void setCartaTabuleiro(Carta carta) {
		this.cartaDaMesa = carta;
	}
	
	public Jogador getJogadorAtual() {
		return jogadorAtual;
	}

	public Jogador getJogadorEspera() {
		return jogadorEspera;
	}
	
	public void trocarJogador() {
		Jogador temporario = jogadorAtual;
		// Both players are replaced by copies, so Jogador objects held outside the board stop
		// tracking the board's players after a turn change.
		jogadorAtual = new Jogador(jogadorEspera);
		jogadorEspera = new Jogador(temporario);
		
	}

	public Peca getReiDaCor(int cor) {
		for (Peca p : getPeçasDaCor(cor)) {
			if (p != null && p.ehRei())
				return p;
		}
		return null;
	}
	
	public int getPeçaContadaPorCor(int cor) {
		int contador = 0;
		for (Peca p : getPeçasDaCor(cor)) {
			if (p != null)
				contador++;
		}
		return contador;
	}
	
	public Peca[][] getTabuleiro() {
		return tabuleiro;
	}

	public Carta[] getCartasDaCorDoJogador(int cor) {
		return getJogadorDaCor(cor).getCartas();
	}

	/**
	 * The grid is indexed [y][x], so the arguments are swapped here; values outside 0..4 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public Peca getPeça(int x, int y) {
		return tabuleiro[y][x];
	}
	
	public Peca[] getPeçasDoJogador(Jogador p) {
		return getPeçasDaCor(p.getCor());
	}

	
	public Peca[] getPeçasDaCor(int cor) {
		int indice = 0;
		// Copies are packed from the front in row order and unused trailing slots stay null, which
		// is why callers skip nulls.
		Peca[] peças = new Peca[5];
		for (int i = 0; i < 25; ++i) {
			if (getPeça(i % 5, i / 5) != null && getPeça(i % 5, i / 5).getCor() == cor) {
				peças[indice++] = new Peca(getPeça(i % 5, i / 5));
			}
		}
		return (peças);
	}
	
	public Peca getPeça(Coordenada c) {
		return getPeça(c.getX(), c.getY());
	}
	
	public Carta mudar(Carta c) {
		Carta temporario = cartaDaMesa;
		cartaDaMesa = c;
		return temporario;
		
	}
	
	public Jogador getVencedor() {
		// Blue is checked first, so if the flags favor both sides blue is reported; with no win
		// yet the result is null.
		if (azulVence || !temReiVermelho)
			return getJogadorDaCor(azul);
		if (vermelhoVence || !temReiAzul)
			return getJogadorDaCor(vermelho);
		return null;
		
	}
	
	public boolean verificarVencedor() {
		// A blue king on red's goal square, or a red king on blue's, wins at once; otherwise the
		// king flags are recomputed from the grid and a missing king ends the game.
		Peca p = getPeça(Coordenada.finalVermelho);
		if (p != null && p.ehRei() && p.getCor() == azul) {
			azulVence = true;
			return true;
		}
		p = getPeça(Coordenada.finalAzul);
		if (p != null && p.ehRei() && p.getCor() == vermelho) {
			vermelhoVence = true;
			return true;
		}
		temReiAzul = (getReiDaCor(azul) != null);
		temReiVermelho = (getReiDaCor(vermelho) != null);
		return !temReiAzul || !temReiVermelho;
		
	}
	
	public void jogar(Coordenada de, Coordenada para) {
		// Capturing an opposing king clears that side's flag immediately; the origin must hold a
		// piece, or the checks and the copy below throw.
		if (getPeça(para) != null && getPeça(para).ehRei() && getPeça(para).getCor() != getPeça(de).getCor()) {
			if (getPeça(para).getCor() == azul)
				temReiAzul = false;
			else
				temReiVermelho = false;
		}
		// The destination gets a copy whose coordinate is then updated, replacing any piece
		// already there, and only afterwards is the origin cleared.
		tabuleiro[para.getY()][para.getX()] = new Peca(getPeça(de));
		getPeça(para.getX(), para.getY()).setCoordenada(para);
		tabuleiro[de.getY()][de.getX()] = null;
		
	}
	
	public void desenharTabuleiro() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				System.out.printf("|%2s ", tabuleiro[i][j] == null ? "" : (tabuleiro[i][j].getCor() == vermelho) ? "vermelho" : "azul");
				
			}
			System.out.println("|");
		}
		
	}

	public Jogador getJogadorDaCor(int cor) {
		// Any color other than the current player's yields the waiting player.
		if (jogadorAtual.getCor() == cor) return jogadorAtual;
		return jogadorEspera;

	}
	
	
	/**
	 * The player keeps the old table card in the slot of the card used, and the table gets a copy
	 * of the used card. At each slot the current player is checked before the waiting one, and
	 * only the first card with the same name (igual) is swapped.
	 */
	public void trocarCarta(Carta cartaDaMao) {
		for (int i = 0; i < 2; ++i) {
			if (jogadorAtual.getCartas()[i].igual(cartaDaMao)) {
				jogadorAtual.setCarta(i, cartaDaMesa);
				cartaDaMesa = new Carta(cartaDaMao);
				break;
			}
			if (jogadorEspera.getCartas()[i].igual(cartaDaMao)) {
				jogadorEspera.setCarta(i, cartaDaMesa);
				cartaDaMesa = new Carta(cartaDaMao);
				break;
			}
		}
	}
	
	public Tabuleiro copia() {
		return new Tabuleiro(this);
	}

	public String paraString() {
		return new StringBuilder("Jogador Atual:\n")
				.append(jogadorAtual)
				.append("\nJogador Espera:\n")
				.append(jogadorEspera)
				.append("\nCarta da Mesa:")
				.append(cartaDaMesa)
				.append("\nTabuleiro:\n")				
				.append(getTabuleiroString())
				.toString();
				
		
	}

	private String getTabuleiroString() {
		String texto = "";
		for (int i = 0; i < 25; ++i) {
			// Each cell becomes "|", its x, "vermelho", "azul" or a space, then its y, so a red
			// piece at x = 0, y = 0 gives "|0vermelho0", with a line break after x = 4.
			texto += ("|" + i % 5 + (getPeça(i % 5, i / 5) == null ? " " : (getPeça(i % 5, i / 5).getCor() == vermelho) ? "vermelho" : "azul") + i / 5 + ((i % 5) == 4 ? "|\n" : ""));
		}
		return texto;
	}

	public void atualizarConfiguracaoInicial(CartaInicial cartasInicio) {
		cartaDaMesa = cartasInicio.getCarta2();
		// When the table card's color is the waiting player's, the two players swap colors rather
		// than places, so the current player takes the table card's color.
		if (cartaDaMesa.getCor() == jogadorEspera.getCor()) {
			jogadorEspera.setCor(jogadorAtual.getCor());
			jogadorAtual.setCor(cartaDaMesa.getCor());
		}
		// Red receives cards 0 and 3 and blue 1 and 4, matching the deal in Onitama6.
		if (jogadorAtual.getCor() == vermelho) {
			jogadorAtual.setCartas(cartasInicio.getCarta0(), cartasInicio.getCarta3());
			jogadorEspera.setCartas(cartasInicio.getCarta1(), cartasInicio.getCarta4());
		}
		else {
			jogadorEspera.setCartas(cartasInicio.getCarta0(), cartasInicio.getCarta3());
			jogadorAtual.setCartas(cartasInicio.getCarta1(), cartasInicio.getCarta4());
		}
		jogadorAtual.setTabuleiro(this);
		jogadorEspera.setTabuleiro(this);
	}

		/**
		 * Indexes 1 and 2 are blue's cards and 3 and 4 red's, whoever is current, so a received move
		 * can trade its card after the turn has passed. Any other value does nothing.
		 */
		public void trocarCartaMesa(int indice) {
			if (indice == 1)
				inverterCartas(getJogadorDaCor(azul), 0);
			if (indice == 2)
				inverterCartas(getJogadorDaCor(azul), 1);
			if (indice == 3)
				inverterCartas(getJogadorDaCor(vermelho), 0);
			if (indice == 4)
				inverterCartas(getJogadorDaCor(vermelho), 1);
			return;
		}
	
		public void inverterCartas(Jogador jogador, int indice) {
			// The card objects are exchanged directly without copying, unlike trocarCarta, which
			// puts a copy on the table.
			Carta auxCarta = cartaDaMesa;
			cartaDaMesa = jogador.getCartas()[indice];
			jogador.setCarta(indice, auxCarta);
		}
}
