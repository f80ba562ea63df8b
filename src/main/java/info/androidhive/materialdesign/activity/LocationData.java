/*
 * Holds one Wi-Fi SSID paired with a Boolean status, set through the constructor or setters; the
 * status is boxed, so it may be null.
 */
package info.androidhive.materialdesign.activity;

public class LocationData {
	private String wifiSSID;
	 private Boolean status;

	public LocationData() {
	}

	public LocationData(String wifiSSID, Boolean status) {
		this.wifiSSID = wifiSSID;
		this.status = status;
	}

	public String getwifiSSID() {
		return wifiSSID;
	}

	public void setwifiSSID(String wifiSSID) {
		this.wifiSSID = wifiSSID;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
	public Boolean getStatus() {
		return status;
	}
}
