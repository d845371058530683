/*
 * Holds one piece's square, side and king flag; the coordinate is copied on construction and on
 * every set, though the getter returns the stored object.
 */
package meldelin;

public class Peca {
	private Coordenada coordenada;
	private int cor; //1 para vermelho e -1 para azul
	private boolean ehRei;
	
	public Peca(Coordenada c, int cor, boolean ehRei) { //cor = 1 vermelho /cor = -1 azul
		this.ehRei = ehRei;
		coordenada = new Coordenada(c);
		this.cor = cor;
		
	}
	public Peca(Peca p) {
		ehRei = p.ehRei();
		cor = p.getCor();
		coordenada = new Coordenada(p.getCoordenada());
		
	}
	
	public Coordenada getCoordenada() {
		return coordenada;
	}
	
	public void setCoordenada(Coordenada c) {
		coordenada = new Coordenada(c);
	}
	
	public int getCor() {
		return cor;
	}
	
	public boolean ehRei() {
		return ehRei;
	}
	
	public String getCorJogador() {
		String corpadrão = "Azul";
        

        // Any color other than red, not only -1, is reported as "Azul".
        if (cor==Tabuleiro.vermelho) {
        	corpadrão="Vermelho";
        }

        
        return corpadrão;
	}

}
