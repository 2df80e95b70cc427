/*
 * Holds one panchayat record as three strings: its ID, the ID of the block it belongs to, and its
 * name. The record is filled either from a ksoap2 SoapObject or through setters. It implements
 * KvmSerializable and Serializable so it can be used as a ksoap2 type and passed as a serialized
 * Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GRAMPANCHAYAT implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<GRAMPANCHAYAT> GRAMPANCHAYAT_CLASS = GRAMPANCHAYAT.class;

    /**
     * Every field starts as an empty string, so an object made with the no-argument constructor
     * returns "" from its getters rather than null.
     */
    private String GramPanchayat_ID = "";
    private String Block_ID = "";
    private String GramPanchayat_NAME = "";



    public GRAMPANCHAYAT() {
        super();
    }

    /**
     * Copies the response's PanchayatCode, BlockCode and PanchayatName properties into ID, block
     * ID and name, converting each with toString(); the response keys differ from the field names.
     */
    public GRAMPANCHAYAT(SoapObject app) {
        super();

        this.GramPanchayat_ID = app.getProperty("PanchayatCode").toString();
        this.Block_ID = app.getProperty("BlockCode").toString();
        this.GramPanchayat_NAME = app.getProperty("PanchayatName").toString();
    }

    public String getBlock_ID() {
        return Block_ID;
    }

    public void setBlock_ID(String block_ID) {
        Block_ID = block_ID;
    }

    public String getGramPanchayat_ID() {
        return GramPanchayat_ID;
    }

    public void setGramPanchayat_ID(String gramPanchayat_ID) {
        GramPanchayat_ID = gramPanchayat_ID;
    }

    public String getGramPanchayat_NAME() {
        return GramPanchayat_NAME;
    }

    public void setGramPanchayat_NAME(String gramPanchayat_NAME) {
        GramPanchayat_NAME = gramPanchayat_NAME;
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
    public void setProperty(int index, Object obj) {
    }
}
