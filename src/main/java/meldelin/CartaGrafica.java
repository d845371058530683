/*
 * Draws a card as a Swing panel: a name label next to a 5 by 5 grid of labels. The black centre
 * cell stands for the piece and the yellow cells mark its offsets. A card is built either from a
 * Carta or by copying another CartaGrafica. When the two cor values differ, copying turns the grid
 * 180 degrees, so a card passed between sides is shown from the receiver's orientation.
 */
package meldelin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CartaGrafica extends JPanel {

	/**
	 * Indexed [row][column], that is [y][x], matching the order in which inicializar fills the
	 * GridLayout.
	 */
	JLabel[][] movimentos = new JLabel[5][5];
	JLabel nome;
	JPanel moveNoPainel;
	int cor;
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints restricoes = new GridBagConstraints();

	public CartaGrafica(CartaGrafica sc) {
		// Passes sc's own cor, so set copies the grid without rotating it.
		this(sc, sc.getCor());
	}

	public CartaGrafica(CartaGrafica sc, int cor) {
		super();
		inicializar();
		this.cor = cor;
		this.set(sc);
	}

	public CartaGrafica(Carta c, int cor) {
		super();
		inicializar();
		this.cor = cor;
		this.nome.setText(c.getNome());

		for (int[] m : c.getMovimentos()) {
			int x, y;
			// Same mapping as Coordenada.mover, centred on (2,2): x = 2 - dx*cor and y = 2 +
			// dy*cor. For offset {1,0}, cor 1 gives column 1 and cor -1 gives column 3. Offsets
			// reach ±2, so cor outside -1..1 would index past the grid.
			x = 2 + m[0] * cor * -1;
			y = 2 + m[1] * cor;
			this.movimentos[y][x].setBackground(Color.YELLOW);
		}
		// The grid panel is added after the name label and spans two grid columns.
		this.restricoes = new GridBagConstraints();
		this.restricoes.gridwidth = 2;
		this.restricoes.gridheight = 1;
		this.layout.setConstraints(this.moveNoPainel, this.restricoes);
		this.add(this.moveNoPainel);
	}

	/**
	 * Creates nome and movimentos, so it must run before either is used; every constructor calls
	 * it first.
	 */
	private void inicializar() {
		setBackground(Color.WHITE);
		this.layout = new GridBagLayout();
		this.restricoes = new GridBagConstraints();
		this.nome = new JLabel("");
		this.setLayout(this.layout);
		this.moveNoPainel = new JPanel();
		this.moveNoPainel.setLayout(new GridLayout(5, 5));

		this.restricoes = new GridBagConstraints();
		this.restricoes.gridwidth = 1;
		this.restricoes.gridheight = 1;
		this.layout.setConstraints(this.nome, this.restricoes);
		this.add(this.nome);
		

		int largura, altura;
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++) {
				largura = 15;
				altura = 15;
				this.movimentos[y][x] = new JLabel(" ");
				this.movimentos[y][x].setBackground(Color.WHITE);
				this.movimentos[y][x].setOpaque(true);
				this.movimentos[y][x].setBorder(BorderFactory.createLineBorder(Color.BLACK));
				this.movimentos[y][x].setMinimumSize(new Dimension(largura, altura));
				this.movimentos[y][x].setPreferredSize(new Dimension(largura, altura));
				this.movimentos[y][x].setMaximumSize(new Dimension(largura, altura));
				this.moveNoPainel.add(this.movimentos[y][x]);
			}
		// The centre cell marks the piece's own square.
		this.movimentos[2][2].setBackground(Color.BLACK);
	}
	
	


	public void setText(String n) {
		this.nome.setText(n);
	}

	public void colocarMovimentos(JLabel[][] mp) {
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++) {
				this.movimentos[y][x].setBackground(mp[y][x].getBackground());
			}
	}

	public void troca(JLabel[][] mp) {
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++) {
				// A half-turn: for example, the cell at row 0, column 1 takes the colour of row 4,
				// column 3.
				this.movimentos[y][x].setBackground(mp[4 - y][4 - x].getBackground());
			}
	}

	public JLabel[][] getMovimentos() {
		return movimentos;
	}

	public String getText() {
		return nome.getText();
	}

	/**
	 * The cor field takes the argument first, so set(sc) draws sc's grid in that orientation.
	 */
	public void set(CartaGrafica sc, int cor) {
		this.cor = cor;
		this.set(sc);
	}

	public void set(CartaGrafica sc) {
		this.setText(sc.getText());
		// The grid is rotated when the two colours differ; this card keeps its own cor.
		if (this.cor != sc.getCor())
			this.troca(sc.getMovimentos());
		else
			this.colocarMovimentos(sc.getMovimentos());
	}

	public int getCor() {
		return cor;
	}

	public String getNome() {
		return this.nome.getText();
	}

}
