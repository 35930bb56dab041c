package es.torbelia.mapas;

/**
 * Ejemplo de pantalla de sugerencias de una App sobre BaseSugerenciasActivity: solo da la URL
 * de su servidor.
 */
public class SugerenciasEjemploActivity extends BaseSugerenciasActivity {

	@Override
	protected String getServerUrl() {
		return "https://www.atm-service.example/cajeros/v1.0/sugerencias.php";
	}
}
