/*
 * Holds one candidate record taken from a ksoap2 SoapObject. The SOAP constructor copies REG_NUM,
 * BlockCode, CANDIDATE_FNAME and CANDIDATE_NAME from the response, while the caller supplies the
 * district code. Getters and setters expose the five strings, and Serializable allows standard
 * Java serialization of the whole object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CANDIDATE implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<CANDIDATE> CANDIDATE_CLASS = CANDIDATE.class;

    /**
     * Every field starts as an empty string, so an object from the no-argument constructor returns
     * "" rather than null.
     */
    private String REG_NUM = "";
    private String BlockCode = "";
    private String DIstCode = "";
    private String CANDIDATE_FNAME = "";
    private String CANDIDATE_NAME = "";

    public CANDIDATE() {
    }

    /**
     * ksoap2's getProperty(String) throws when the name is absent, so a response missing any of
     * the four properties aborts construction.
     */
    public CANDIDATE(final SoapObject soapObject, String strDistCode) {
        super();
        this.REG_NUM = soapObject.getProperty("REG_NUM").toString();
        this.BlockCode = soapObject.getProperty("BlockCode").toString();
        this.DIstCode = strDistCode;
        this.CANDIDATE_FNAME = soapObject.getProperty("CANDIDATE_FNAME").toString();
        this.CANDIDATE_NAME = soapObject.getProperty("CANDIDATE_NAME").toString();
    }

    public String getDIstCode() {
        return DIstCode;
    }

    public void setDIstCode(String DIstCode) {
        this.DIstCode = DIstCode;
    }

    public String getCANDIDATE_FNAME() {
        return CANDIDATE_FNAME;
    }

    public void setCANDIDATE_FNAME(String CANDIDATE_FNAME) {
        this.CANDIDATE_FNAME = CANDIDATE_FNAME;
    }

    public String getCANDIDATE_NAME() {
        return CANDIDATE_NAME;
    }

    public void setCANDIDATE_NAME(String CANDIDATE_NAME) {
        this.CANDIDATE_NAME = CANDIDATE_NAME;
    }

    public String getREG_NUM() {
        return REG_NUM;
    }

    public void setREG_NUM(String REG_NUM) {
        this.REG_NUM = REG_NUM;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        this.BlockCode = blockCode;
    }


    /**
     * These four KvmSerializable methods expose nothing: with a count of 0, ksoap2 marshalling
     * writes no fields for this object.
     */
    @Override
    public Object getProperty(int arg0) {

        return null;
    }

    @Override
    public int getPropertyCount() {

        return 0;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {


    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {


    }
}
