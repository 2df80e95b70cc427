/*
 * Carries the signed-in user's identity and location codes from the SOAP login reply into the app.
 * The SoapObject constructor uses the isAuthenticated flag to decide how much of the reply to
 * read. getProperty, setProperty and getPropertyInfo share one index scheme, which ksoap2 uses to
 * write the object into a request. Fields that neither path sets keep their empty-string or false
 * defaults.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public  class UserInfo implements KvmSerializable
{
	public static Class<UserInfo> USER_CLASS=UserInfo.class;
	private String _UserID="";
	private String _UserName="";
	private String _Password="";
	private String _DistCode="";
	private String _DistName="";
	private String _BlockCode="";
	private String _BlockName="";
	private String _ZoneCode="";
	private String _ZoneName="";
	private String _Role="";
	private String _IMEI="";
	private Boolean _isAuthenticated=false;
	private String _PGCode="";
	private String _PGName="";
	private String _SHGCode="";
	private String _SHGName="";
	private String _MemberCode="";
	private String _MemberName="";

			public UserInfo()
			{
				
			}
		    /**
		     * Reads isAuthenticated first. Boolean.parseBoolean yields true only for the text
		     * "true" in any letter case, so any other value leaves the rest of the reply unread.
		     * Both _UserID and _UserName come from the UserName property whether or not the user
		     * is authenticated.
		     */
		    public UserInfo(SoapObject soapObject)
			{
				this._isAuthenticated=Boolean.parseBoolean(soapObject.getProperty("isAuthenticated").toString());
				this._UserID=soapObject.getProperty("UserName").toString();
				this._UserName=soapObject.getProperty("UserName").toString();
				// Location, group, device, member and role values are read only for an
				// authenticated reply, so a failed login yields an object with just the flag and
				// user name set. Even here, zone, SHG, member name and password stay at their
				// defaults.
				if(this._isAuthenticated)
				{
					this._DistCode=soapObject.getProperty("DistrictCode").toString();
					this._DistName=soapObject.getProperty("DistrictName").toString();
					this._BlockCode=soapObject.getProperty("BlockCode").toString();
					this._BlockName=soapObject.getProperty("BlockName").toString();
					this._PGCode=soapObject.getProperty("PGID").toString();
					this._PGName=soapObject.getProperty("PGName").toString();
					this._UserID=soapObject.getProperty("UserName").toString();
					this._UserName=soapObject.getProperty("UserName").toString();
					this._IMEI=soapObject.getProperty("IMEI").toString();
					this._MemberCode=soapObject.getProperty("MemberID").toString();
					this._Role=soapObject.getProperty("Role").toString();
				}
			}
			
			/**
			 * Indexes 0 to 7 and 10 return fields, while 8, 9 and any other index return null.
			 * Index 6 returns _ZoneCode, which getPropertyInfo names PanchayatCode.
			 */
			@Override
			public Object getProperty(int index) 
			{
				switch(index)
				{
				case 0:
					return _isAuthenticated;
				case 1:
					return _UserID;
				case 2:
					return _UserName;
				case 3:
					return _Password;
				case 4:
					return _DistCode;
				case 5:
					return _BlockCode;
				case 6:
					return _ZoneCode;
				case 7:
					return _Role; 
				case 10:
					return get_IMEI();
				default:
					return null;
				}
			}
				/**
				 * Follows getProperty's index scheme and stores value.toString(), so a null value
				 * throws. Indexes without a case are ignored, and index 0 turns the text back into
				 * a Boolean with parseBoolean.
				 */
				@Override
				public void setProperty(int index, Object value)
				{
					switch(index)
					{
					case 0:
						_isAuthenticated=Boolean.parseBoolean(value.toString());
						break;
					case 1:
						_UserID= value.toString();
						break;
					case 2:
						_UserName= value.toString();
						break;
					case 3:
						_Password= value.toString();
						break; 
					case 4:
						_DistCode= value.toString();
						break; 
					case 5:
						_BlockCode= value.toString();
						break; 
					case 6:
						_ZoneCode= value.toString();
						break; 
					case 7:
						_Role= value.toString();
						break;
					case 10:
						set_IMEI(value.toString());
						break;
					}

				}
			/**
			 * When serializing, ksoap2 walks the indexes from zero up to this count, calling
			 * getPropertyInfo and getProperty for each one.
			 */
			@Override
			public int getPropertyCount()
			{	
				return 15;
			}
			/**
			 * Sets the element name and type that ksoap2 writes for each index: index 0 is a
			 * boolean and the rest are strings. Indexes 8 and 9 are named BankCode and PacsBankId,
			 * while getProperty returns null for them. Indexes from 11 up leave info unchanged.
			 */
			@Override
			public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
			{	
				switch(index)
				{
				case 0:
					info.name="isAuthenticated";
					info.type = PropertyInfo.BOOLEAN_CLASS;
					break;
				case 1:
					info.name="UserID";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 2:
					info.name="UserName";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 3:
					info.name="Password";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 4:
					info.name="DistCode";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 5:
					info.name="BlockCode";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 6:
					info.name="PanchayatCode";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 7:
					info.name="Role";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 8:
					info.name="BankCode";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 9:
					info.name="PacsBankId";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				case 10:
					info.name="IMEI";
					info.type = PropertyInfo.STRING_CLASS;
					break;
				}

				
			}

		
			//Accessors
			public String get_UserID() {
				return _UserID;
			}
			public void set_UserID(String userID) {
				_UserID = userID;
			}
			public String get_UserName() {
				return _UserName;
			}
			public void set_UserName(String userName) {
				_UserName = userName;
			}
			/**
			 * The password is never read from the SOAP reply; it is set here and sent as index 3.
			 */
			public String get_Password() {
				return _Password;
			}
			public void set_Password(String password) {
				_Password = password;
			}
			public String get_DistCode() {
				return _DistCode;
			}
			public void set_DistCode(String distCode) {
				_DistCode = distCode;
			}
			public String get_BlockCode() {
				return _BlockCode;
			}
			public void set_BlockCode(String blockCode) {
				_BlockCode = blockCode;
			}
			public String get_BlockName() {
				return _BlockName;
			}
			public void set_BlockName(String blockName) {
				_BlockName = blockName;
			}
			/**
			 * The zone fields are filled only through these setters or through index 6 of
			 * setProperty; the SOAP constructor leaves them empty.
			 */
			public String get_ZoneCode() {
				return _ZoneCode;
			}
			public void set_ZoneCode(String zoneCode) {
				_ZoneCode = zoneCode;
			}
			public String get_ZoneName() {
				return _ZoneName;
			}
			public void set_ZoneName(String zoneName) {
				_ZoneName = zoneName;
			}
			public String get_Role() {
				return _Role;
			}
			public void set_Role(String role) {
				_Role = role;
			}
			/**
			 * This is the same field that getProperty and setProperty reach through index 10.
			 */
			public String get_IMEI() {
				return _IMEI;
			}
			public void set_IMEI(String imei) {
				_IMEI = imei;
			}
			public Boolean get_isAuthenticated() {
				return _isAuthenticated;
			}
			public void set_isAuthenticated(Boolean isAuthenticated) {
				_isAuthenticated = isAuthenticated;
			}
			public String get_DistName() {
				return _DistName;
			}
			public void set_DistName(String distName) {
				_DistName = distName;
			}
			public String get_PGCode() {
				return _PGCode;
			}
			public void set_PGCode(String pGCode) {
				_PGCode = pGCode;
			}
			public String get_PGName() {
				return _PGName;
			}
			public void set_PGName(String pGName) {
				_PGName = pGName;
			}
			public String get_SHGCode() {
				return _SHGCode;
			}
			public void set_SHGCode(String sHGCode) {
				_SHGCode = sHGCode;
			}
			public String get_SHGName() {
				return _SHGName;
			}
			public void set_SHGName(String sHGName) {
				_SHGName = sHGName;
			}
			public String get_MemberCode() {
				return _MemberCode;
			}
			public void set_MemberCode(String memberCode) {
				_MemberCode = memberCode;
			}
			public String get_MemberName() {
				return _MemberName;
			}
			public void set_MemberName(String memberName) {
				_MemberName = memberName;
			}
			
			

	
}
