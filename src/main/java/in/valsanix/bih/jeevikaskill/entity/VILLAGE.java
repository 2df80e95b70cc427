/*
 * Holds a village's name and code together with the block and panchayat codes it belongs to, read
 * from a SOAP response or set directly. Its KvmSerializable methods expose no indexed properties,
 * so its data is read only through the getters.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VILLAGE implements KvmSerializable, Serializable
{
	private static final long serialVersionUID = 1L;
	public static Class<VILLAGE> VILLAGE_CLASS=VILLAGE.class;
	private String Village_Name="";
	private String Village_Code="";
	private String Block_Code="";
	private String Panchayat_Code="";
	
	public VILLAGE()
	{}
	
	/**
	 * Maps reply names to fields: VillageName, VillageCode and BlockCode go to their own fields,
	 * and GP_Code goes into Panchayat_Code. Each value goes through toString, so a null property
	 * throws.
	 */
	public VILLAGE(SoapObject soapObject)
	{
		this.Village_Name=soapObject.getProperty("VillageName").toString();
		this.Village_Code=soapObject.getProperty("VillageCode").toString();
		this.Block_Code=soapObject.getProperty("BlockCode").toString();
		this.Panchayat_Code=soapObject.getProperty("GP_Code").toString();
	}
	
	public String getBlock_Code() {
		return Block_Code;
	}

	/**
	 * This value comes from the GP_Code property in the SOAP constructor.
	 */
	public String getPanchayat_Code() {
		return Panchayat_Code;
	}

	public void setPanchayat_Code(String panchayat_Code) {
		this.Panchayat_Code = panchayat_Code;
	}

	public void setBlock_Code(String block_Code) {
		this.Block_Code = block_Code;
	}

	public String getVillage_Code() {
		return Village_Code;
	}

	public void setVillage_Code(String village_Code) {
		this.Village_Code = village_Code;
	}

	public String getVillage_Name() {
		return Village_Name;
	}

	public void setVillage_Name(String village_Name) {
		this.Village_Name = village_Name;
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
