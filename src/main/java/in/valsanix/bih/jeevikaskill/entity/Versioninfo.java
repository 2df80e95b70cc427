/*
 * Declares a Serializable class whose public static field holds its own Class object; its one
 * constructor takes a SOAP object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class Versioninfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static Class<Versioninfo> Versioninfo_CLASS=Versioninfo.class;

	public Versioninfo(SoapObject soapObject)
	{}
}
