/*
 * Holds one block's code and name as strings that start empty. The SOAP constructor fills both
 * from a ksoap2 response, and plain getters and setters expose them. It implements both ksoap2's
 * KvmSerializable and Java's Serializable.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Block implements KvmSerializable, Serializable
{
	private static final long serialVersionUID = 1L;
	private String BlockCode="";
	private String BlockName="";

	public Block()
	{}

	public Block(SoapObject soapObject)
	{
		// toString is applied to each property, so both fields keep the text form that the SOAP
		// object carries for BlockCode and BlockName.
		this.BlockCode=soapObject.getProperty("BlockCode").toString();
		this.BlockName=soapObject.getProperty("BlockName").toString();
	}

	public String getBlockCode() {
		return BlockCode;
	}

	public void setBlockCode(String blockCode) {
		this.BlockCode = blockCode;
	}

	public String getBlockName() {
		return BlockName;
	}

	public void setBlockName(String blockName) {
		this.BlockName = blockName;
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
