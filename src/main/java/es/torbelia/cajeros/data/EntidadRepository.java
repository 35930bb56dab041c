/*
 * Keeps an in-memory table of banking entities keyed by a four-character code, built once by the
 * constructor of a lazily created single instance. getEntidades turns the table into a display
 * list, sorted with AnagramaComparator and headed by three fixed entries. getNetworkName maps a
 * small integer code to one of the names of those three entries. existsInDb asks the database
 * through EntidadesDao instead of the table, and nothing in this class writes to that database.
 * Selection flags set on listed entities therefore live only on the table's own objects here.
 */
package es.torbelia.cajeros.data;

import android.content.Context;

import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.model.AnagramaComparator;
import es.torbelia.cajeros.model.Entidad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class EntidadRepository {

	/**
	 * Keyed by the code given as each Entidad's first argument. A later put with an existing key
	 * replaces the earlier value. Iteration order is not insertion order, which is why
	 * getEntidades sorts.
	 */
	private HashMap<String, Entidad> entidadesByCode = new HashMap<String, Entidad>();

	/**
	 * Null until the first getInstance call builds the table. The constructor is private, so
	 * getInstance is the only way to obtain it.
	 */
	private static EntidadRepository instance;

	/**
	 * Fills the whole table in one pass. Six-argument entries also name an icon resource and pass
	 * "0". Four-argument entries give only the code, the name and two numbers. The last number is
	 * always 1, 2 or 3 here, the same codes getNetworkName accepts.
	 */
	private EntidadRepository() {
		entidadesByCode.put("2100", new Entidad("2100", "CAIXABANK, S.A.", 3967,
				3, "icono_caixa", "0"));
		entidadesByCode.put("0049", new Entidad("0049", "SANTANDER", 3805, 1,
				"icono_sch", "0"));
		entidadesByCode.put("0075", new Entidad("0075", "POPULAR ESPAÑOL",
				2790, 1, "icono_bpopular", "0"));
		entidadesByCode.put("0182", new Entidad("0182", "BBVA", 2266, 3,
				"icono_bbva", "0"));
		entidadesByCode.put("0030", new Entidad("0030", "BANESTO", 2029, 1,
				"icono_banesto", "0"));
		entidadesByCode.put("2038", new Entidad("2038", "BANKIA, S.A", 1648, 3,
				"icono_bankia", "0"));
		entidadesByCode.put("2080", new Entidad("2080", "NCG BANCO, S.A.",
				1338, 2, "icono_ncgbanco", "0"));
		entidadesByCode.put("2085", new Entidad("2085", "IBERCAJA BANCO", 976,
				2, "icono_ibercaja", "0"));
		entidadesByCode.put("2106", new Entidad("2106", "CAJASOL", 937, 2,
				"icono_cajasol", "0"));
		entidadesByCode.put("2103", new Entidad("2103", "UNICAJA BANCO", 937,
				2, "icono_unicaja", "0"));
		entidadesByCode.put("0081", new Entidad("0081", "BANCO SABADELL", 913,
				3, "icono_sabadell", "0"));
		entidadesByCode.put("2013", new Entidad("2013", "CATALUNYA BANC,", 892,
				3, "icono_cx", "0"));
		entidadesByCode.put("2077", new Entidad("2077", "BANCAJA", 773, 3,
				"icono_bancaja", "0"));
		entidadesByCode.put("0072", new Entidad("0072", "BANCO PASTOR", 680, 1,
				"icono_bpastor", "0"));
		entidadesByCode.put("3058", new Entidad("3058", "CAJAMAR", 634, 3,
				"icono_cajamar", "0"));
		entidadesByCode.put("2081", new Entidad("2081", "CAIXA PENEDES", 621,
				2, "icono_cpenedes", "0"));
		entidadesByCode.put("2105", new Entidad("2105", "CAST.-LA MANCHA", 557,
				2, "icono_ccm", "0"));
		// Same key as the CAIXA PENEDES entry above, so this put replaces it and the table keeps
		// 508 and 3 for 2081.
		entidadesByCode.put("2081", new Entidad("2081", "CAIXA PENEDES", 508,
				3, "icono_cpenedes", "0"));
		entidadesByCode.put("2095", new Entidad("2095", "KUTXABANK, S.A", 504,
				2, "icono_kutxabank", "0"));
		// From here on, most entries use the shorter constructor without an icon. The few later
		// ones with an icon, such as 2101 and 2097, use the longer form.
		entidadesByCode.put("0061", new Entidad("0061", "BANCA MARCH", 491, 1));
		entidadesByCode.put("2031", new Entidad("2031", "LA GENERAL", 471, 2));
		entidadesByCode.put("2024", new Entidad("2024", "CAJASUR", 450, 2));
		entidadesByCode.put("2043", new Entidad("2043", "CAJA DE MURCIA", 438,
				2));
		entidadesByCode.put("0065", new Entidad("0065", "BARCLAYS BANK", 437, 3));
		entidadesByCode.put("2101", new Entidad("2101", "KUTXA", 431, 2,
				"icono_kutxa", "0"));
		entidadesByCode.put("0093", new Entidad("0093", "BANCO VALENCIA", 425,
				1));
		entidadesByCode.put("2065", new Entidad("2065", "CAJA CANARIAS", 421, 2));
		entidadesByCode.put("2096", new Entidad("2096", "CAJA ESPAÑA", 406, 3));
		entidadesByCode.put("3082", new Entidad("3082", "RURALCAJA", 394, 3));
		entidadesByCode.put("2048", new Entidad("2048", "LIBERBANK", 375, 2));
		entidadesByCode.put("2054", new Entidad("2054", "CAJA DE NAVARRA", 370,
				2));
		entidadesByCode.put("2104", new Entidad("2104", "CAJA DUERO", 330, 2));
		entidadesByCode.put("3035", new Entidad("3035", "CAJA LABORAL", 324, 3));
		entidadesByCode.put("2052", new Entidad("2052", "CAJA I.CANARIAS", 309,
				2));
		entidadesByCode.put("2059", new Entidad("2059", "CAIXA SABADELL", 303,
				3));
		entidadesByCode.put("0019", new Entidad("0019", "DB-S.A.E.", 291, 3));
		entidadesByCode.put("2086", new Entidad("2086", "BANC.G.CAJATRES", 260,
				2));
		entidadesByCode.put("2042", new Entidad("2042", "CAIXA LAIETANA", 244,
				2));
		entidadesByCode.put("2051", new Entidad("2051", "SA NOSTRA", 240, 2));
		entidadesByCode.put("0128", new Entidad("0128", "BANKINTER", 238, 3));
		entidadesByCode.put("2099", new Entidad("2099", "CAJAEXTREMADURA", 234,
				2));
		entidadesByCode.put("2010", new Entidad("2010", "CAJA DE BADAJOZ", 229,
				2));
		entidadesByCode.put("2074", new Entidad("2074", "CAIXA TERRASSA", 220,
				3));
		entidadesByCode.put("2073", new Entidad("2073", "CAIXA TARRAGONA", 216,
				3));
		entidadesByCode.put("3187", new Entidad("3187", "CAJA R. SUR", 213, 3));
		entidadesByCode.put("3008", new Entidad("3008", "C.R. DE NAVARRA", 204,
				3));
		entidadesByCode.put("2066", new Entidad("2066", "CAJA CANTABRIA", 190,
				2));
		entidadesByCode.put("2030", new Entidad("2030", "CAIXAGIRONA", 178, 3));
		entidadesByCode.put("2018", new Entidad("2018", "CAJA DE BURGOS", 151,
				2));
		entidadesByCode.put("3023", new Entidad("3023", "C.R.DE GRANADA", 150,
				3));
		entidadesByCode.put("0046", new Entidad("0046", "BANCO GALLEGO", 148,
				1));
		entidadesByCode.put("0130", new Entidad("0130", "B. CAIXA GERAL", 145,
				3));
		entidadesByCode.put("2097", new Entidad("2097", "CAJA VITAL", 138, 2,
				"icono_cvital", "0"));
		entidadesByCode.put("3189", new Entidad("3189", "MULTICAJA", 117, 3));
		entidadesByCode.put("2017", new Entidad("2017", "CAJA CIRCULO", 113, 2));
		entidadesByCode.put("2041", new Entidad("2041", "CAIXA MANRESA", 112,
				3));
		entidadesByCode.put("3067", new Entidad("3067", "C.R. JAEN", 100, 3));
		entidadesByCode.put("3081", new Entidad("3081", "CAJA R.CASTILLA", 94,
				3));
		entidadesByCode.put("2040", new Entidad("2040", "CAIXA MANLLEU", 88, 3));
		entidadesByCode.put("3009", new Entidad("3009", "C.R.EXTREMADURA", 75,
				3));
		entidadesByCode.put("0198", new Entidad("0198", "COOPERATIVO", 71, 3));
		entidadesByCode.put("3059", new Entidad("3059", "C.R. ASTURIAS", 70, 3));
		entidadesByCode.put("3021", new Entidad("3021", "CAJALON", 69, 3));
		entidadesByCode.put("3084", new Entidad("3084", "IPAR KUTXA", 66, 3));
		entidadesByCode.put("3063", new Entidad("3063", "C.R. DE CORDOBA", 65, 3));
		entidadesByCode.put("3005", new Entidad("3005", "C.R. CENTRAL", 55, 3));
		entidadesByCode.put("3177", new Entidad("3177", "CR.CANARIAS", 55, 3));
		entidadesByCode.put("3076", new Entidad("3076", "CAJASIETE", 53, 3));
		entidadesByCode.put("0122", new Entidad("0122", "CITIBANK ESPAÑA", 53,
				3));
		entidadesByCode.put("0008", new Entidad("0008", "BANCO ATLANTICO", 52,
				3));
		entidadesByCode.put("3094", new Entidad("3094", "CAJACAMPO", 52, 3));
		entidadesByCode.put("3159", new Entidad("3159", "CAIXA POPULAR", 50, 3));
		entidadesByCode.put("2045", new Entidad("2045", "CAJA ONTINYENT", 50, 2));
		entidadesByCode.put("0078", new Entidad("0078", "BANCA PUEYO", 48, 3));
		entidadesByCode.put("3056", new Entidad("3056", "C.R. ALBACETE", 43, 3));
		entidadesByCode.put("3001", new Entidad("3001", "CR ALMENDRALEJO", 37,
				3));
		entidadesByCode.put("3062", new Entidad("3062", "C.R.CIUDAD REAL", 36,
				3));
		entidadesByCode.put("3017", new Entidad("3017", "CAJA SORIA", 36, 3));
		entidadesByCode.put("3016", new Entidad("3016", "C.R. SALAMANCA", 35, 3));
		entidadesByCode.put("0138", new Entidad("0138", "BANKOA", 34, 3));
		entidadesByCode.put("3080", new Entidad("3080", "C.R. DE TERUEL", 32, 3));
		entidadesByCode.put("3118", new Entidad("3118", "C.R.TORRENT", 30, 3));
		entidadesByCode.put("3060", new Entidad("3060", "CR B,F,S,C,SCC", 29, 3));
		entidadesByCode.put("3064", new Entidad("3064", "C.R. DE CUENCA", 27, 3));
		entidadesByCode.put("3085", new Entidad("3085", "C.R. DE ZAMORA", 26, 3));
		entidadesByCode.put("0131", new Entidad("0131", "ESPIRITO SANTO", 25, 3));
		entidadesByCode.put("1465", new Entidad("1465", "ING DIRECT", 24, 1));
		entidadesByCode.put("2056", new Entidad("2056", "COLONYA", 23, 2));
		entidadesByCode.put("3025", new Entidad("3025", "C. D'ENGINYERS", 21, 3));
		entidadesByCode.put("0142", new Entidad("0142", "BANKPIME", 18, 3));
		entidadesByCode.put("3114", new Entidad("3114", "C.R. CASTELLON", 17, 3));
		entidadesByCode.put("3147", new Entidad("3147", "C.R. DE BALEARS", 16, 3));
		entidadesByCode.put("3070", new Entidad("3070", "C.R. GALEGA", 14, 3));
		entidadesByCode.put("8795", new Entidad("8795", "CARREFOUR", 14, 1));
		entidadesByCode.put("3078", new Entidad("3078", "C.R. DE SEGOVIA", 13,
				3));
		entidadesByCode.put("0106", new Entidad("0106", "LLOYDS TSB BANK", 13,
				3));
		entidadesByCode.put("0059", new Entidad("0059", "BANCO DE MADRID", 11,
				2));
		entidadesByCode.put("3045", new Entidad("3045", "CAIXALTEA", 11, 3));
		entidadesByCode.put("3007", new Entidad("3007", "C.R. DE GIJON", 9, 3));
		entidadesByCode.put("3029", new Entidad("3029", "CAIXAPETRER", 8, 3));
		entidadesByCode.put("3117", new Entidad("3117", "C.R.D'ALGEMESI", 7, 3));
		entidadesByCode.put("3171", new Entidad("3171", "CAIXA ADVOCATS", 7, 3));
		entidadesByCode.put("3105", new Entidad("3105", "CAIXACALLOSA", 7, 3));
		entidadesByCode.put("3102", new Entidad("3102", "C. SANT VICENT", 6, 3));
		entidadesByCode.put("3111", new Entidad("3111", "C.R. LA VALL", 5, 3));
		entidadesByCode.put("0234", new Entidad("0234", "BANCO CAMINOS", 4, 3));
		entidadesByCode.put("3121", new Entidad("3121", "C.R. DE CHESTE", 4, 3));
		entidadesByCode.put("3020", new Entidad("3020", "C.R. DE UTRERA", 4, 3));
		entidadesByCode.put("3183", new Entidad("3183", "ARQUIA", 3, 3));
		entidadesByCode.put("3179", new Entidad("3179", "C.R. DE ALGINET", 3, 3));
		entidadesByCode.put("0217", new Entidad("0217", "LLOYDS BANK INT", 3, 3));
		entidadesByCode.put("3140", new Entidad("3140", "C.R.DE GUISSONA", 2, 3));
		entidadesByCode.put("2000", new Entidad("2000", "CECABANK, S.A.", 2, 2));
		entidadesByCode.put("0031", new Entidad("0031", "ETCHEVERRIA", 2, 3));
		entidadesByCode.put("0186",
				new Entidad("0186", "BANCOMEDIOLANUM", 1, 3));
		entidadesByCode.put("3096", new Entidad("3096", "C.R. L'ALCUDIA", 1, 3));
		entidadesByCode.put("3022", new Entidad("3022", "CAJA CEGA", 1, 3));
		entidadesByCode.put("3188", new Entidad("3188", "CREDIT VALENCIA", 1, 3));
		entidadesByCode.put("1001", new Entidad("1001", "CTO. AGRICOLA", 1, 3));
		entidadesByCode.put("0227", new Entidad("0227", "UNO-E", 1, 3));
	}

	/**
	 * Builds the instance, and with it the whole table, on the first call. Every later call
	 * returns that same object.
	 */
	public static EntidadRepository getInstance() {
		if (instance == null) {
			instance = new EntidadRepository();
		}
		return instance;
	}

	/**
	 * Builds a new list on each call, but the Entidad objects come from the map and are shared.
	 * Changes made to them through the list, such as a selection flag, are therefore seen on every
	 * later call.
	 */
	public final List<Entidad> getEntidades() {
		List<Entidad> entidades = new ArrayList<Entidad>();
		// Copies only references out of the map. The list itself can be reordered or extended
		// without touching the table.
		entidades.addAll(entidadesByCode.values());
		// Sorting happens before the fixed entries are added, so those three stay outside the
		// comparator's order.
		Collections.sort(entidades, new AnagramaComparator());
		// Each add at index 0 pushes the earlier head down, so the final order is Euro6000,
		// ServiRed, 4B, then the sorted table. These three are new objects on every call. They use
		// a string-only constructor and pass "1" where the table entries pass "0".
		entidades.add(0, new Entidad("4b", "4B", "icono_4b", "1"));
		entidades.add(0, new Entidad("ServiRed", "ServiRed", "icono_servired",
				"1"));
		entidades.add(0,
				new Entidad("Red6000", "Euro6000", "icono_euro6000", "1"));
		return entidades;
	}

	/**
	 * Maps 1 to 4B, 2 to Euro6000 and 3 to ServiRed, the display names of the three head entries
	 * in getEntidades. Zero, a negative value or any other number gives an empty string, never
	 * null.
	 */
	public static String getNetworkName(int codTipoCajero) {
		if (codTipoCajero == 1) {
			return "4B";
		} else if (codTipoCajero == 2) {
			return "Euro6000";
		} else if (codTipoCajero == 3) {
			return "ServiRed";
		} else {
			return "";
		}
	}

	/**
	 * Answers from the database, not from the in-memory table. It returns true only when
	 * findByAnagrama returns exactly one match. Zero matches, two or more matches, and any
	 * exception all give false, including a null result list that fails on size. A database error
	 * therefore looks the same as absence.
	 */
	public static boolean existsInDb(String anagrama, Context context) {
		boolean isInDb;
		// A new DAO is created on each call.
		EntidadesDao database = new EntidadesDao(context);
		try {
			if (database.findByAnagrama(anagrama).size() == 1) {
				isInDb = true;
			} else {
				isInDb = false;
			}
		} catch (Exception e) {
			isInDb = false;
		}
		return isInDb;
	}

}
