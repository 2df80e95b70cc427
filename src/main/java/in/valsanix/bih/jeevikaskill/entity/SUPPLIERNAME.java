/*
 * Holds one supplier's id and name, filled from a SOAP response object or through setters. It
 * declares the ksoap2 KvmSerializable methods but exposes no indexed properties, so its data is
 * read only through the getters. Serializable lets whole instances pass through Java
 * serialization.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SUPPLIERNAME implements KvmSerializable, Serializable
{
	private static final long serialVersionUID = 1L;
	public static Class<SUPPLIERNAME> SUPPLIERNAME_CLASS = SUPPLIERNAME.class;
	private String SUPPLIERNAMEID="";
	private String SUPPLIERNAMEName="";
	
	public SUPPLIERNAME()
	{}
	
	/**
	 * Reads the SUPPLIERNAMEId and SUPPLIERNAMEName properties by name. Each value is converted
	 * with toString, so a null value throws.
	 */
	public SUPPLIERNAME(SoapObject soapObject)
	{
		this.SUPPLIERNAMEID=soapObject.getProperty("SUPPLIERNAMEId").toString();
		this.SUPPLIERNAMEName=soapObject.getProperty("SUPPLIERNAMEName").toString();
	}

	public String getSUPPLIERNAMEID() {
		return SUPPLIERNAMEID;
	}

	public void setSUPPLIERNAMEID(String sUPPLIERNAMEID) {
		this.SUPPLIERNAMEID = sUPPLIERNAMEID;
	}

	public String getSUPPLIERNAMEName() {
		return SUPPLIERNAMEName;
	}

	public void setSUPPLIERNAMEName(String sUPPLIERNAMEName) {
		this.SUPPLIERNAMEName = sUPPLIERNAMEName;
	}


	@Override
	public Object getProperty(int index) {
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}
	



}
