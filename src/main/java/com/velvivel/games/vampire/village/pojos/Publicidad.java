/*
 * Filled by Gson. The id is matched against the config's ad lists, the network name goes to
 * AdNetwork.valueOf, and ads compare by identity.
 */
package com.velvivel.games.vampire.village.pojos;

/** One ad of the config: its numeric id, its network's name (see AdNetwork) and its state. */
public class Publicidad {

	private int id;
	private String network;
	private EstadoPublicidad state = EstadoPublicidad.INIT;

	public int getId() {
		return id;
	}

	public String getNetwork() {
		return network;
	}

	public EstadoPublicidad getState() {
		return state;
	}

	public void setState(EstadoPublicidad state) {
		this.state = state;
	}
}
