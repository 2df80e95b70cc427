/*
 * Holds one employee record read from a ksoap2 SoapObject. EMP_ID, BlockCode, COMPANY_PROFILE and
 * EmployeName come from the response, while the caller supplies the district code because the
 * response is not read for it. Getters and setters expose the five strings, and Serializable
 * permits standard Java serialization.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class EMPLOYEE implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<EMPLOYEE> EMPLOYEE_CLASS = EMPLOYEE.class;

    /**
     * All five fields default to empty strings, so an object from the no-argument constructor
     * returns "" from each getter.
     */
    private String EMP_ID = "";
    private String BlockCode = "";
    private String DIstCode = "";
    private String COMPANY_PROFILE = "";
    private String EmployeName = "";

    public EMPLOYEE() {
    }

    /**
     * If any of the four keys is missing from the response, ksoap2's getProperty throws and
     * construction is aborted.
     */
    public EMPLOYEE(final SoapObject soapObject, String strDistCode) {
        super();
        this.EMP_ID = soapObject.getProperty("EMP_ID").toString();
        this.BlockCode = soapObject.getProperty("BlockCode").toString();
        this.DIstCode = strDistCode;
        this.COMPANY_PROFILE = soapObject.getProperty("COMPANY_PROFILE").toString();
        this.EmployeName = soapObject.getProperty("EmployeName").toString();
    }

    public String getDIstCode() {
        return DIstCode;
    }

    public void setDIstCode(String DIstCode) {
        this.DIstCode = DIstCode;
    }

    public String getCOMPANY_PROFILE() {
        return COMPANY_PROFILE;
    }

    public void setCOMPANY_PROFILE(String COMPANY_PROFILE) {
        this.COMPANY_PROFILE = COMPANY_PROFILE;
    }

    public String getEmployeName() {
        return EmployeName;
    }

    public void setEmployeName(String employeName) {
        EmployeName = employeName;
    }

    public String getEMP_ID() {
        return EMP_ID;
    }

    public void setEMP_ID(String EMP_ID) {
        this.EMP_ID = EMP_ID;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        this.BlockCode = blockCode;
    }


    @Override
    public Object getProperty(int arg0) {

        return null;
    }

    /**
     * A count of 0 means ksoap2 marshalling writes no fields; the other three hooks are empty or
     * return null.
     */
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
