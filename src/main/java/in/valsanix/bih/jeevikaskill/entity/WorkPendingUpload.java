/*
 * Holds one locally saved work record awaiting upload: a numeric id, district and block ids, a
 * block type with its id, coordinates kept as text, and up to four photos each paired with a date
 * string. It is a plain getter and setter holder that implements only Serializable and has no SOAP
 * mapping. Photo slots start null and text fields start empty.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;

public  class WorkPendingUpload implements Serializable
{
	public static Class<WorkPendingUpload> WorkPendingUpload_CLASS=WorkPendingUpload.class;
	/**
	 * Stays at 0 until set_id is called, because no constructor assigns it.
	 */
	private int _id;
	private String _BlkID="";
	private String _DistID="";
	/**
	 * Latitude and longitude are stored as strings and never parsed, so any format placed here is
	 * kept as given.
	 */
	private String _Latitude="";
	private String _Longitude="";
	/**
	 * A null photo array marks an empty slot. The setters store the given array reference itself
	 * rather than a copy.
	 */
	private byte[] _Photo=null;
	private String _PhotoDate="";
	private byte[] _Photo2=null;
	private String _PhotoDate2="";
	private byte[] _Photo3=null;
	private String _PhotoDate3="";
	private byte[] _Photo4=null;
	private String _PhotoDate4="";
	private String _BlkType="";
	private String _BlkTypeID="";

	public String get_BlkTypeID() {
		return _BlkTypeID;
	}

	public void set_BlkTypeID(String blkTypeID) {
		_BlkTypeID = blkTypeID;
	}

	public int get_id() 
	{
		return _id;
	}

	public void set_id(int id)
	{
		this._id = id;
	}

	public String get_Latitude() {
		return _Latitude;
	}

	public void set_Latitude(String latitude) {
		_Latitude= latitude;
	}

	public String get_Longitude() {
		return _Longitude;
	}

	public void set_Longitude(String longitude) {
		_Longitude = longitude;
	}

	/**
	 * Returns the stored array itself, so changes made to it alter this record.
	 */
	public byte[] get_Photo() {
		return _Photo;
	}

	public void set_Photo(byte[] photo) {
		_Photo = photo;
	}

	public String get_PhotoDate() {
		return _PhotoDate;
	}

	public void set_PhotoDate(String photodate) {
		_PhotoDate = photodate;
	}
	
	public byte[] get_Photo2() {
		return _Photo2;
	}

	public void set_Photo2(byte[] photo2) {
		_Photo2 = photo2;
	}

	public String get_PhotoDate2() {
		return _PhotoDate2;
	}

	public void set_PhotoDate2(String photodate) {
		_PhotoDate2= photodate;
	}
	
	public byte[] get_Photo3() {
		return _Photo3;
	}

	public void set_Photo3(byte[] photo3) {
		_Photo3 = photo3;
	}

	public String get_PhotoDate3() {
		return _PhotoDate3;
	}

	public void set_PhotoDate3(String photodate) {
		_PhotoDate3 = photodate;
	}
	
	public byte[] get_Photo4() {
		return _Photo4;
	}

	public void set_Photo4(byte[] photo4) {
		_Photo4= photo4;
	}

	public String get_PhotoDate4() {
		return _PhotoDate4;
	}

	public void set_PhotoDate4(String photodate) {
		_PhotoDate4 = photodate;
	}

	public String get_BlkID() {
		return _BlkID;
	}

	public void set_BlkID(String blkID) {
		_BlkID = blkID;
	}

	public String get_DistID() {
		return _DistID;
	}

	public void set_DistID(String distID) {
		_DistID = distID;
	}

	public String get_BlkType() {
		return _BlkType;
	}

	public void set_BlkType(String blkType) {
		_BlkType = blkType;
	}

	
}
