/*
 * Stand-in for the ATM server, which can't be had: a small working replacement on this machine
 * (127.0.0.1, a free port). It keeps the ATMs it is given and those the app creates, answers the
 * searches around a point (cajeros3.php) or in a box (cajeros4.php) filtered by banks and
 * networks, deletes, and stores incidents and suggestions. A request whose token does not match
 * its deviceId is refused. arrancar() points the app at it through BaseHttpTask.SERVIDOR.
 */
package es.torbelia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import es.torbelia.base.finder.remote.BaseFinder;
import es.torbelia.base.task.BaseHttpTask;
import es.torbelia.cajeros.finder.json.Cajero;
import es.torbelia.cajeros.finder.json.Cajeros;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServidorCajeros {

	private final Gson gson = new Gson();
	private final HttpServer server;
	private final List<Cajero> cajeros = new ArrayList<Cajero>();
	private final List<JsonObject> incidencias = new ArrayList<JsonObject>();
	private final List<JsonObject> sugerencias = new ArrayList<JsonObject>();
	private String novedad = "";

	private ServidorCajeros() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cajeros/v1.0/", this::responder);
		server.start();
		System.setProperty(BaseHttpTask.SERVIDOR, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts with no ATMs. */
	public static ServidorCajeros arrancar() throws IOException {
		return new ServidorCajeros();
	}

	/** Starts with the ATMs and the news of a file in the search answer's own form. */
	public static ServidorCajeros arrancar(Reader datos) throws IOException {
		ServidorCajeros servidor = new ServidorCajeros();
		Cajeros cargados = servidor.gson.fromJson(datos, Cajeros.class);
		servidor.cajeros.addAll(cargados.getCajeros());
		servidor.novedad = cargados.getNovedad();
		return servidor;
	}

	/** Stops; the app keeps pointing at the closed port, so its requests fail. */
	public void parar() {
		server.stop(0);
	}

	public synchronized List<Cajero> getCajeros() {
		return new ArrayList<Cajero>(cajeros);
	}

	public synchronized List<JsonObject> getIncidencias() {
		return new ArrayList<JsonObject>(incidencias);
	}

	public synchronized List<JsonObject> getSugerencias() {
		return new ArrayList<JsonObject>(sugerencias);
	}

	private synchronized void responder(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = leer("GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
				: new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		int status = 200;
		String respuesta;
		try {
			if (!BaseHttpTask.buildToken(params.get("deviceId")).equals(params.get("token"))) {
				status = 403;
				respuesta = "token";
			} else if (path.endsWith("/cajeros3.php") || path.endsWith("/cajeros4.php")) {
				respuesta = buscar(params, path.endsWith("/cajeros4.php"));
			} else if (path.endsWith("/nuevoCajero2.php")) {
				Cajero cajero = gson.fromJson(params.get("cajero"), Cajero.class);
				cajero.setDeviceId(params.get("deviceId"));
				cajeros.add(cajero);
				respuesta = cajero.getTerminalId();
			} else if (path.endsWith("/borrarCajero2.php")) {
				String terminalId = gson.fromJson(params.get("cajero"), Cajero.class).getTerminalId();
				int antes = cajeros.size();
				cajeros.removeIf(c -> c.getTerminalId().equals(terminalId));
				respuesta = Integer.toString(antes - cajeros.size());
			} else if (path.endsWith("/incidenciaCajero2.php")) {
				incidencias.add(gson.fromJson(params.get("incidencia"), JsonObject.class));
				respuesta = Integer.toString(incidencias.size());
			} else if (path.endsWith("/sugerencias.php")) {
				JsonObject sugerencia = gson.fromJson(params.get("sugerencia"), JsonObject.class);
				sugerencia.addProperty("deviceId", params.get("deviceId"));
				sugerencias.add(sugerencia);
				respuesta = Integer.toString(sugerencias.size());
			} else {
				status = 404;
				respuesta = path;
			}
		} catch (Exception e) {
			status = 400;
			respuesta = String.valueOf(e);
		}
		byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, cuerpo.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(cuerpo);
		}
	}

	/**
	 * The ATMs in the box (topLat/topLng to bottomLat/bottomLng) or within metros of
	 * latitud/longitud, of the banks in entidades or the networks in terminales (any when both
	 * are empty), at most maxResults; busquedaRestingida when there were more.
	 */
	private String buscar(Map<String, String> params, boolean marco) {
		List<String> entidades = lista(params.get("entidades"));
		List<String> terminales = lista(params.get("terminales"));
		double latitud = Double.parseDouble(params.get("latitud"));
		double longitud = Double.parseDouble(params.get("longitud"));
		double metros = Double.parseDouble(decodificar(params.get("metros")));
		List<Cajero> encontrados = new ArrayList<Cajero>();
		for (Cajero cajero : cajeros) {
			double lat = Double.parseDouble(cajero.getLatitud());
			double lng = Double.parseDouble(cajero.getLongitud());
			boolean dentro = marco
					? lat <= Double.parseDouble(params.get("topLat")) && lat >= Double.parseDouble(params.get("bottomLat"))
							&& lng >= Double.parseDouble(params.get("topLng")) && lng <= Double.parseDouble(params.get("bottomLng"))
					: distancia(latitud, longitud, lat, lng) <= metros;
			boolean elegido = entidades.isEmpty() && terminales.isEmpty() || entidades.contains(cajero.getCodEntidad())
					|| terminales.contains(Integer.toString(cajero.getCodTipoTerminal()));
			if (dentro && elegido) {
				encontrados.add(cajero);
			}
		}
		int max = Integer.parseInt(params.get("maxResults"));
		Cajeros respuesta = new Cajeros();
		respuesta.setCajeros(encontrados.subList(0, Math.min(max, encontrados.size())));
		respuesta.setBusquedaRestingida(encontrados.size() > max);
		respuesta.setNovedad(novedad);
		return gson.toJson(respuesta);
	}

	private static List<String> lista(String valores) {
		List<String> lista = new ArrayList<String>();
		for (String valor : Arrays.asList(String.valueOf(valores).split(","))) {
			if (!valor.trim().isEmpty()) {
				lista.add(valor.trim());
			}
		}
		return lista;
	}

	/** Undoes ParamEncoder.encode with the finder's key. */
	private static String decodificar(String hex) {
		byte[] clave = BaseFinder.CLAVE.getBytes(StandardCharsets.UTF_8);
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ clave[i % clave.length]);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** Metres between two points on a sphere of the Earth's mean radius. */
	private static double distancia(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(a));
	}

	private static Map<String, String> leer(String texto) {
		Map<String, String> params = new HashMap<String, String>();
		for (String par : String.valueOf(texto).split("&")) {
			int igual = par.indexOf('=');
			params.put(URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), StandardCharsets.UTF_8),
					igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
		}
		return params;
	}
}
