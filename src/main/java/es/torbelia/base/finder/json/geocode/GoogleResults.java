/*
 * Mutable holder pairing a status string with a list of Resultado entries. Both start null and
 * change only through the setters.
 */
package es.torbelia.base.finder.json.geocode;

import java.util.List;

public class GoogleResults {
	
	private List<Resultado> results;
	
	private String status;

	public List<Resultado> getResults() {
		return results;
	}

	public String getStatus() {
		return status;
	}

	public void setResults(List<Resultado> results) {
		this.results = results;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
