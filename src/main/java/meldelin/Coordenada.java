/*
 * A position on the 5 by 5 board that can also be sent as a Jogada. mover applies a card offset
 * oriented by colour and commits it only when the result stays on the board. colocarPar checks
 * both bounds and ends the program on a bad value. igual relies on the squared distance from
 * comparar.
 */
package meldelin;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Coordenada implements Jogada{
	
	private static final long serialVersionUID = 1L;
	public static final Coordenada finalAzul = new Coordenada(2, 4);
	public static final Coordenada finalVermelho = new Coordenada(2, 0);
	private int x, y;
	
	/**
	 * Unlike the array constructor, this one stores x and y without the 0..4 check.
	 */
	public Coordenada(int x, int y){
		
		this.x=x;
		this.y=y;
	}
	
	public Coordenada(int[] par){
		this.colocarPar(par);
	}
	
	public Coordenada(Coordenada c){
		this(c.getPar());
	}

	public void colocarPar(int[] par) {
		this.colocarPar(par[0], par[1]);		
	}
	
	public boolean mover(int[] mover, int cor) {
		return this.mover(mover[0],mover[1],cor);
	}
	
	public boolean mover(int dx,int dy, int cor){
		int novoX=this.x, novoY=this.y;
		
		novoX += dx * -1 * cor;
		
		novoY += dy * cor;
		
		// Bounds are tested before anything is stored, so false leaves the position unchanged;
		// from (2,0), dy -1 with cor 1 gives y -1 and returns false.
		if(novoX >= 0 && novoX < 5 && novoY >= 0 && novoY < 5){
			this.colocarPar(novoX, novoY);
			return true;
		} else
			return false;
	}
	
	public void colocarPar(int x, int y){
		try{
			this.setX(x);
			this.setY(y);
		}catch(Exception e){
			e.getStackTrace();
			System.out.println("Problema com o Par da Coordenada");
			System.out.printf("x:%d	y:%d%n",x,y);
			// Exits with status 1 even if setX already stored x before setY failed.
			System.exit(1);
		}
	}
	
	private void setX(int n) throws Exception{
		if(n >= 0 && n< 5){
			this.x=n;
		}
		else{
			throw new Exception("A coordenada X está fora dos limites");
		}
	}
	
	private void setY(int n) throws Exception{
		if(n >= 0 && n< 5){
			this.y=n;
		}
		else{
			throw new Exception("A coordenada Y está fora dos limites");
		}
	}
	
	public int getX() {
		return this.x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public int[] getPar() {
		return new int[] {x,y};
	}
	
	public int comparar(Coordenada c){
		// Squared distance: (0,0) against (3,4) gives 25; igual needs only zero versus non-zero.
		return	(c.getX()-this.x)*(c.getX()-this.x) + (c.getY()-this.y)*(c.getY()-this.y);
	}
	
	public boolean igual(Coordenada c){
		if (this.comparar(c)==0)
			return true;
		else
			return false;
	}
	
	public String paraString(){
		return new StringBuilder("(").append(this.x).append(",").append(this.y).append(")").toString();
	}
	
}
