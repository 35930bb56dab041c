/*
 * Serializable bean that holds a suggestion text and an email, with plain getters and setters and
 * a toString that prints both. The fixed serialVersionUID keeps serialized forms compatible.
 */
package es.torbelia.base.finder.json;

import java.io.Serializable;

public class SugerenciaJson implements Serializable
{
	private static final long serialVersionUID = -2017009185186166017L;
	
	private String sugerencia;
	
	private String email;

	public String getEmail() {
		return email;
	}

	public String getSugerencia() {
		return sugerencia;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSugerencia(String sugerencia) {
		this.sugerencia = sugerencia;
	}

	@Override
	public String toString() {
		return "SugerenciaJson [sugerencia=" + sugerencia + ", email=" + email
				+ "]";
	}

}
