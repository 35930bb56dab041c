package es.torbelia.base.finder.json.geocode;

import android.location.Address;

import java.util.List;

/**
 * Pairs a list of addresses with an optional chosen index; check isIndexSet before trusting
 * getIndex, which is 0 until set.
 */
public final class GeocodeResult {

	/**
	 * The {@code Address} objects.
	 */
	private List<Address> addresses;

	/**
	 * The index of interest into {@code addresses}.
	 */
	private int index;

	/**
	 * True if the index has been set; otherwise false.
	 */
	private boolean indexSet = false;

	/**
	 * Construct a new GeocodeResult. Does not allocate the addresses list.
	 */
	public GeocodeResult() {
	}

	/**
	 * Construct a new GeocodeResult.
	 * 
	 * @param addressList
	 *            {@code List<Address>} the list of addresses
	 */
	public GeocodeResult(final List<Address> addressList) {
		// Keeps the caller's list, so later changes to it show through getAddresses.
		this.addresses = addressList;
	}

	/**
	 * Return the addresses matching the geocode request.
	 * 
	 * @return {@code List<Address>} the list of addresses
	 */
	public final List<Address> getAddresses() {
		return addresses;
	}

	/**
	 * Index of the Address of interest into the addresses.
	 * 
	 * @param i
	 *            index into addresses
	 */
	public final void setIndex(final int i) {
		index = i;
		// Marks the index as chosen even when i is 0, which is how a real 0 is told apart from the
		// default.
		indexSet = true;
	}

	/**
	 * True if the index has been set; otherwise false.
	 * 
	 * @return {@code boolean} true if index has been set
	 */
	public final boolean isIndexSet() {
		return indexSet;
	}

	/**
	 * Index, if set, of the Address of interest into the addresses list.
	 * 
	 * @return {@code int} the index
	 */
	public final int getIndex() {
		return index;
	}
}
