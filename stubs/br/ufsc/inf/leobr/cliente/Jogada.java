// Stand-in for the multiplayer client library: written for this project, not the real library.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * What the players send each other; it crosses the network as a serialized Java object.
 */
public interface Jogada extends Serializable {
}
