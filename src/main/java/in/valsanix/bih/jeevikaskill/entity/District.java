/*
 * Holds a district's code and name as strings that start empty; getters and setters are its only
 * methods, and Serializable lets instances travel whole.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;

public class District implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String _DistCode="";
	private String _DistName="";

	public String get_DistCode() {
		return _DistCode;
	}

	public void set_DistCode(String _DistCode) {
		this._DistCode = _DistCode;
	}

	public String get_DistName() {
		return _DistName;
	}

	public void set_DistName(String _DistName) {
		this._DistName = _DistName;
	}
}
