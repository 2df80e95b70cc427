/*
 * A static client for one SOAP web service, built on ksoap2. Most public methods build a request
 * for one named server operation, send it to SERVICEURL with a SOAPAction made of the namespace
 * plus the operation name, and convert the reply. List loaders turn each complex child of the
 * response into an entity object and return null on any failure. Single-object loaders do the same
 * for one record. Upload, validation and count methods return either the server's reply or error
 * text instead of throwing. No state is shared between calls, and the network I/O blocks, so on
 * Android these methods belong off the main thread.
 */
package in.valsanix.bih.jeevikaskill.db;

import android.util.Log;

import in.valsanix.bih.jeevikaskill.entity.Block;
import in.valsanix.bih.jeevikaskill.entity.CANDIDATE;
import in.valsanix.bih.jeevikaskill.entity.CATEGORY;
import in.valsanix.bih.jeevikaskill.entity.EMPLOYEE;
import in.valsanix.bih.jeevikaskill.entity.EVENTS;
import in.valsanix.bih.jeevikaskill.entity.GRAMPANCHAYAT;
import in.valsanix.bih.jeevikaskill.entity.MAP_CAND_EVENTS;
import in.valsanix.bih.jeevikaskill.entity.MAP_EMP_EVENTS;
import in.valsanix.bih.jeevikaskill.entity.UserInfo;
import in.valsanix.bih.jeevikaskill.entity.VILLAGE;
import in.valsanix.bih.jeevikaskill.entity.Versioninfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every member is static and every field is a final String, so calls share no mutable state. Each
 * call builds its own request, envelope and transport, so calls can run independently of each
 * other.
 */
public class WebServiceHelper {

    /**
     * Used twice in every request: as the namespace of the operation element, and as the prefix of
     * the SOAPAction header. If it does not match the service's namespace, every operation here
     * fails at once.
     */
    public static final String SERVICENAMESPACE = "http://service.example/";

    // The server's address: the system property jeevikaskill.server, else the address below.
    public static final String SERVER = System.getProperty("jeevikaskill.server", "http://203.0.113.10");

    /**
     * Evaluated once, when the class loads, from SERVER. Setting the jeevikaskill.server property
     * after that has no effect. With the default server the result is the server address followed
     * by //service/WebService.asmx.
     */
    public static final String SERVICEURL = SERVER + "//service/WebService.asmx";

    /**
     * Each operation name is sent as the request element's local name and is appended to
     * SERVICENAMESPACE to form the SOAPAction. It must match the server operation exactly,
     * including case.
     */
    public static final String AUTHENTICATE_METHOD             = "Authenticate";
    public static final String Update_SessionID                = "UpdateSessionID";

    /**
     * These upload operations are sent by the Upload methods below. Each of those methods defines
     * which index of its argument array fills which server field.
     */
    public static final String UPLOAD_JobFair_CMDYMDTask        = "InsertJobFairCMDYMDDetails";
    public static final String UPLOAD_REGISTRATION              = "InsertCandidateRegistrationN";
    public static final String UPLOAD_PROFILE                   = "InsertCandidateProfile";
    public static final String UPLOAD_PHOTOS                    = "InsertINAGURATION_PHOTO";

    public static final String UPLOAD_EMPLOYER_WINDOW           = "InsertEmployerWindow";
    public static final String UPLOAD_OFFER_LETTERS             = "InserPlanAndOfferLetters";
    public static final String UPLOAD_MAPPED_EMP_EVENTS         = "InsertMAPEmpEvents";

    /**
     * CheckVersion sends the two inputs under the property names IMEI and Ver.
     */
    public static final String APPVERSION_METHOD               = "getAppLatest"; // getAppLatest(IMEI,Version)
    public static final String CATEGORY_LIST_METHOD            = "getCategoryList";
    public static final String EMPLOYEE_LIST_METHOD            = "getEmployeList";//Employee District ID

    /**
     * The filter values named in these notes are sent as properties named DISTRICT_ID, BLOCK_ID,
     * EMP_ID or EVENT_ID by the matching load methods.
     */
    public static final String CANDIDATE_LIST_METHOD           = "getCandidatesList";//District ID
    public static final String EVENT_LIST_METHOD               = "getEventList";//District ID
    public static final String MAPP_EMP_EVENT_LIST_METHOD      = "getMappedEmployeeEventList"; //BLOCK_ID, EMP_ID
    public static final String MAPP_CAND_EVENT_LIST_METHOD     = "getMappedCandidatesEventList"; //BLOCK_ID, EVENT_ID

    /**
     * The replies to both of these operations are parsed into MAP_CAND_EVENTS records, the same
     * type used for the mapped candidate-event list.
     */
    public static final String FOR_DEMAPP_CAND_EVENT_LIST_METHOD = "getCandidatesListForDMapForEvent";//BLOCK_ID, EVENT_ID
    public static final String FOR_DEMAPP_CAND_EMP_LIST_METHOD   = "getCandidatesListForDMAPForEMP";//BLOCK_ID, EMP_ID

    /**
     * Sent by UploadCandEventForDemapping and UploadCandEmpForDemapping respectively.
     */
    public static final String UPLOAD_CAND_EVENTS_FOR_DEMAPPING       = "DEMAPCandEvents";
    public static final String UPLOAD_CAND_EMP_FOR_DEMAPPING          = "DEMAPCandEmp";

    public static final String UPLOAD_MAPPED_CAND_EVENTS        = "InsertMAPCandEvents";

    public static final String VALIDATE_AADHAAR_NUMBER       = "ValidateAadhaarNumber";

    /**
     * One operation per report method: the admin variant takes no filter, the manager variant
     * takes a district ID and the JRP variant takes a block ID.
     */
    public static final String GET_APP_REPORT_COUNT_ADMIN = "getAppReportCountForAdmin";
    public static final String GET_APP_REPORT_COUNT_MANAGER = "getAppReportCountForManager";
    public static final String GET_APP_REPORT_COUNT_JRP = "getAppReportCountForJRP";


    /**
     * The block and village loaders send their filters as DistrictID and BlockID. That spelling
     * differs from the DISTRICT_ID and BLOCK_ID used by the other operations, and each name must
     * stay as the server expects it.
     */
    public static final String BLOCK_LIST_METHOD      ="getBlockList";
    public static final String VILLAGE_LIST_METHOD    ="getVillageList";
    public static final String ALLVILLAGE_LIST_METHOD    ="getAllVillageList";
    public static final String ALLGRAMPANCHAYAT_LIST_METHOD    ="getAllGramPanchayatList";


    /**
     * Returns the parsed user on success. It returns null both when the call fails in any way and
     * when the body carries no result, so a caller cannot tell bad credentials from a network
     * error through this return value alone.
     */
    public static UserInfo Login(String vu_id, String vu_pwd) {
        UserInfo UIO = null;
        try {
            String SOAP_ACTION = SERVICENAMESPACE + AUTHENTICATE_METHOD;
            SoapObject request = new SoapObject(SERVICENAMESPACE, AUTHENTICATE_METHOD);

            // Property names are the server's parameter names and are matched exactly. Renaming
            // them breaks authentication even though the code still compiles.
            request.addProperty("UserID", vu_id);
            request.addProperty("Password", vu_pwd);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet makes ksoap2 write the request in the form ASP.NET ASMX services expect.
            // Without it the server may not bind the parameters.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Registers the UserInfo class for the element name equal to its simple name in the
            // service namespace, so ksoap2 can relate that element to the class while reading the
            // reply.
            envelope.addMapping(SERVICENAMESPACE, UserInfo.USER_CLASS.getSimpleName(), UserInfo.USER_CLASS);

            HttpTransportSE androidHttpTransport =
                    new HttpTransportSE(SERVICEURL);
            // Blocks until the HTTP exchange finishes. IO errors and a server fault both raise
            // exceptions here or in getResponse, and the catch below handles them.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // getResponse yields the first child of the SOAP body and throws SoapFault when the
            // body is a fault, so a fault never reaches the UserInfo constructor.
            Object response = envelope.getResponse();

            if (response != null) {
                // The cast assumes a complex result. A primitive reply throws ClassCastException,
                // which the catch absorbs, so UIO stays null.
                UIO = new UserInfo((SoapObject) response);
            }

        } catch (Exception ex) {
            // The failure is only printed. The method still returns normally, with UIO left at
            // null.
            ex.printStackTrace();
        }

        return UIO;

    }


    /**
     * Returns the text of the object's first child, or null when it has no children or that child
     * is null. For a body whose first child holds the text OK, the result is "OK". It serves as a
     * fallback when getResponse could not produce the value.
     */
    private static String parseSOAPResponse(SoapObject soapObj) {
        Object result = soapObj.getPropertyCount() > 0 ? soapObj.getProperty(0) : null;
        return result == null ? null : result.toString();
    }

    /**
     * Sends the device identifier and app version and returns a Versioninfo built from the first
     * record inside the response. It returns null on any failure, including a reply with no
     * children.
     */
    public static Versioninfo CheckVersion(String vu_imei, String vu_verno) {

        String SOAP_ACTION2 = SERVICENAMESPACE + APPVERSION_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, APPVERSION_METHOD);

        request.addProperty("IMEI", vu_imei);
        request.addProperty("Ver", vu_verno);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            envelope.addMapping(SERVICENAMESPACE, Versioninfo.Versioninfo_CLASS.getSimpleName(), Versioninfo.Versioninfo_CLASS);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);

            // The response is expected to wrap the record one level down: the body's first child
            // is a container, and that container's first child is the record.
            SoapObject root = (SoapObject) envelope.getResponse();
            // An empty container makes getProperty(0) throw, and the catch below turns that into a
            // null result rather than a Versioninfo with no data.
            SoapObject response = (SoapObject) root.getProperty(0);

            return new Versioninfo(response);

        } catch (Exception ex) {
            // No logging here, unlike Login. Any network, fault or parsing error disappears into
            // the null return.
            return null;
        }

    }// END


    //Category
    public static ArrayList<CATEGORY> loadCategoryList() {

        // Requests the whole category list with no filter. The result is null when the call fails
        // and an empty list when the reply holds no records, so callers must test for null before
        // iterating.
        String SOAP_ACTION2 = SERVICENAMESPACE + CATEGORY_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, CATEGORY_LIST_METHOD);

        SoapObject rootResponse;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, CATEGORY.CATEGORY_CLASS.getSimpleName(), CATEGORY.CATEGORY_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SOAP_ACTION2, envelope);
            // Assumes the body's first child is a container with one child per record. A primitive
            // reply causes ClassCastException, which the catch turns into a null result.
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // The count is taken once. The loop below stops at the first null child and skips children
        // that are not SoapObject, so children [record, text, record, null, record] yield two
        // CATEGORY items.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<CATEGORY> hierarchyArrayList = new ArrayList<CATEGORY>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new CATEGORY(response));
                }
            }
        }
        return hierarchyArrayList;
    }

    //Employee
    public static ArrayList<EMPLOYEE> loadEmployeeList(String vu_districtID) {

        // Same request and parsing shape as loadCategoryList, filtered by district. The district
        // ID is also handed to each EMPLOYEE, so every record carries the district it was fetched
        // for, whatever the server returned.
        String SOAP_ACTION2 = SERVICENAMESPACE + EMPLOYEE_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, EMPLOYEE_LIST_METHOD);

        // Sent as DISTRICT_ID. If vu_districtID is null, the property is still added with a null
        // value rather than being left out.
        request.addProperty("DISTRICT_ID", vu_districtID);

        SoapObject rootResponse;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, EMPLOYEE.EMPLOYEE_CLASS.getSimpleName(), EMPLOYEE.EMPLOYEE_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // This line runs only after a successful call. Failures have already returned null above,
        // so rootResponse is assigned here.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<EMPLOYEE> hierarchyArrayList = new ArrayList<EMPLOYEE>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    // Only complex children become EMPLOYEE objects. Text or primitive children
                    // between records are skipped without ending the loop; only a null child ends
                    // it.
                    hierarchyArrayList.add(new EMPLOYEE(response, vu_districtID));
                }
            }
        }
        return hierarchyArrayList;
    }

    //candidates
    public static ArrayList<CANDIDATE> loadCandidatesList(String vu_districtID) {

        // Downloads candidates for one district and tags each CANDIDATE with that district ID. It
        // returns null on failure and an empty list when nothing matches.
        String SOAP_ACTION2 = SERVICENAMESPACE + CANDIDATE_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, CANDIDATE_LIST_METHOD);

        request.addProperty("DISTRICT_ID", vu_districtID);

        SoapObject rootResponse;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, CANDIDATE.CANDIDATE_CLASS.getSimpleName(), CANDIDATE.CANDIDATE_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);
            // Same single-container reply shape as the other list loaders: each child of
            // rootResponse is one candidate record.
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<CANDIDATE> hierarchyArrayList = new ArrayList<CANDIDATE>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    // The district passed in, not a value read from the reply, is what each
                    // candidate is constructed with.
                    hierarchyArrayList.add(new CANDIDATE(response, vu_districtID));
                }
            }
        }
        return hierarchyArrayList;
    }

    //Events
    public static ArrayList<EVENTS> loadEventList(String vu_districtID) {

        // Fetches events for a district. Each EVENTS object receives the requested district ID
        // alongside its record, and failure yields null rather than an empty list.
        String SOAP_ACTION2 = SERVICENAMESPACE + EVENT_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, EVENT_LIST_METHOD);
        request.addProperty("DISTRICT_ID", vu_districtID);
        SoapObject rootResponse;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, EVENTS.EVENTS_CLASS.getSimpleName(), EVENTS.EVENTS_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<EVENTS> hierarchyArrayList = new ArrayList<EVENTS>();
        // Iteration is in server order, and the list keeps that order, so callers that need
        // sorting must do it themselves.
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new EVENTS(response, vu_districtID));
                }
            }
        }
        return hierarchyArrayList;
    }

    //Map Employee to event
    public static ArrayList<MAP_EMP_EVENTS> loadMappedEmpEventList(String vu_blockID, String vu_empID) {

        // Lists the event links for one employee within a block, sending both BLOCK_ID and EMP_ID.
        // Unlike the district loaders, each MAP_EMP_EVENTS is built from its record alone.
        String SOAP_ACTION2 = SERVICENAMESPACE + MAPP_EMP_EVENT_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, MAPP_EMP_EVENT_LIST_METHOD);

        request.addProperty("BLOCK_ID", vu_blockID);
        request.addProperty("EMP_ID", vu_empID);

        SoapObject rootResponse;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, MAP_EMP_EVENTS.MAP_EMP_EVENTS_CLASS.getSimpleName(), MAP_EMP_EVENTS.MAP_EMP_EVENTS_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // A reply with zero children gives an empty list, which callers can show as "no mappings",
        // while null means the request itself failed.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<MAP_EMP_EVENTS> hierarchyArrayList = new ArrayList<MAP_EMP_EVENTS>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new MAP_EMP_EVENTS(response));
                }
            }
        }
        return hierarchyArrayList;
    }

    //Map Candidate to event
    public static ArrayList<MAP_CAND_EVENTS> loadMappedCandEventList(String vu_blockID, String vu_EventID) {

        // Lists candidate-event links for one event in a block. The filter values are sent as
        // BLOCK_ID and EVENT_ID, and parsing matches the other loaders.
        String SOAP_ACTION2 = SERVICENAMESPACE + MAPP_CAND_EVENT_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, MAPP_CAND_EVENT_LIST_METHOD);

        request.addProperty("BLOCK_ID", vu_blockID);
        request.addProperty("EVENT_ID", vu_EventID);

        SoapObject rootResponse;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, MAP_CAND_EVENTS.MAP_CAND_EVENTS_CLASS.getSimpleName(), MAP_CAND_EVENTS.MAP_CAND_EVENTS_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<MAP_CAND_EVENTS> hierarchyArrayList = new ArrayList<MAP_CAND_EVENTS>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    // Records are converted one to one. Duplicate rows from the server become
                    // duplicate entries in the list, because nothing here removes them.
                    hierarchyArrayList.add(new MAP_CAND_EVENTS(response));
                }
            }
        }
        return hierarchyArrayList;
    }

    //Map Candidate to event for DeMapping
    public static ArrayList<MAP_CAND_EVENTS> loadMappedCandEventListForDeMapp(String vu_blockID, String vu_EventID) {

        // Same inputs, output type and parsing as loadMappedCandEventList, but it calls the
        // operation that returns the candidates offered for removing event links.
        String SOAP_ACTION2 = SERVICENAMESPACE + FOR_DEMAPP_CAND_EVENT_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, FOR_DEMAPP_CAND_EVENT_LIST_METHOD);

        request.addProperty("BLOCK_ID", vu_blockID);
        request.addProperty("EVENT_ID", vu_EventID);

        SoapObject rootResponse;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, MAP_CAND_EVENTS.MAP_CAND_EVENTS_CLASS.getSimpleName(), MAP_CAND_EVENTS.MAP_CAND_EVENTS_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // Null still signals failure and an empty list still signals no rows, so the de-mapping
        // screen can tell the two apart.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<MAP_CAND_EVENTS> hierarchyArrayList = new ArrayList<MAP_CAND_EVENTS>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new MAP_CAND_EVENTS(response));
                }
            }
        }
        return hierarchyArrayList;
    }

    //Map Candidate to Employer for DeMapping
    public static ArrayList<MAP_CAND_EVENTS> loadMappedCandEmpListForDeMapp(String vu_blockID, String vu_EmpID) {

        // Lists candidates offered for removing employer links, filtered by block and employer.
        // The replies are read with the same MAP_CAND_EVENTS class and constructor as the event
        // lists.
        String SOAP_ACTION2 = SERVICENAMESPACE + FOR_DEMAPP_CAND_EMP_LIST_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, FOR_DEMAPP_CAND_EMP_LIST_METHOD);

        request.addProperty("BLOCK_ID", vu_blockID);
        request.addProperty("EMP_ID", vu_EmpID);

        SoapObject rootResponse;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, MAP_CAND_EVENTS.MAP_CAND_EVENTS_CLASS.getSimpleName(), MAP_CAND_EVENTS.MAP_CAND_EVENTS_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);

            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // Parsing is identical to the other list loaders: stop at the first null child and skip
        // children that are not complex.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<MAP_CAND_EVENTS> hierarchyArrayList = new ArrayList<MAP_CAND_EVENTS>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new MAP_CAND_EVENTS(response));
                }
            }
        }
        return hierarchyArrayList;
    }


    /**
     * Converts a date from "MMMM dd, yyyy" to "yyyy-MM-dd".
     *
     * @param dateIn
     * @return
     * @throws Exception
     */
    public static String changeDateFormatFromAnother(String dateIn) throws Exception {

        // The input pattern expects a full month name, a two-digit day, a comma and a four-digit
        // year. Month names are matched in the device's default locale, so an English month name
        // can fail to parse under another locale.
        DateFormat formatterIn = new SimpleDateFormat("MMMM dd, yyyy");
        DateFormat formatterOut = new SimpleDateFormat("yyyy-MM-dd");

        String formattedDate = "";

        try {
            // The parsed Date is formatted straight back out, so the time of day never appears.
            // SimpleDateFormat is lenient by default, so day 31 of a 30-day month rolls over to
            // the first day of the next month instead of failing.
            formattedDate = formatterOut.format(formatterIn.parse(dateIn));
        } catch (java.text.ParseException e) {
            // A parse failure is only printed, so formattedDate stays empty and the caller
            // receives an empty string rather than an exception.
            e.printStackTrace();
        }

        return formattedDate;

    }

    //**********************************************************************************************
    public static String UpdateSessionID(String vu_id,String vu_pwd,String vu_sessionID) {

        // Sends the user ID, password and a session ID to the session update operation. It returns
        // the server's reply as text, or a description of what went wrong; it never returns an
        // exception to the caller.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE + Update_SessionID;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,Update_SessionID);

            Request.addProperty("UserID", vu_id);
            Request.addProperty("Password", vu_pwd);
            Request.addProperty("SessionID",vu_sessionID);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            // implicitTypes makes ksoap2 leave out xsi:type attributes on the properties. The
            // plain string parameters are then sent untyped, as a .NET service binds them.
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            // Writes the envelope object's string form to the debug log before the call. The call
            // does not depend on this line.
            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                // If getResponse returns null, this throws NullPointerException. Control then
                // moves to the fallback below, which reads the result directly from bodyIn.
                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Fallback order: if a body was parsed, use its first child's text. If the body is
                // a fault (getResponse throws SoapFault for those), use the fault message.
                // Otherwise use the exception text. A server-side fault therefore comes back as
                // its message string.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    // Reached when no body was parsed, for example on a timeout or refused
                    // connection. The caller then gets the exception's toString, such as the
                    // exception class name followed by its message.
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            // The outer catch covers failures before or around the call, such as building the
            // request, and also returns the exception's text.
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //**********************************************************************************************
    public static String getReportCount() {

        // Asks for the admin report counts and sends no parameters. The return value is whatever
        // text the server sends, or error text from the same fallback ladder as UpdateSessionID,
        // so callers must parse or display it without assuming success.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  GET_APP_REPORT_COUNT_ADMIN;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,GET_APP_REPORT_COUNT_ADMIN);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                // When the call succeeds, toString of the result is returned unchanged. For a
                // primitive reply this is its value as text.
                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // The same three-way fallback as UpdateSessionID: the body's first child, then the
                // fault message, then the exception text.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //**********************************************************************************************

    public static String getReportCountForJRP(String vu_blockID) {

        // Counts for one block, sent as BLOCK_ID. Success and failure both come back as a String,
        // so an error message can reach a caller expecting a number.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  GET_APP_REPORT_COUNT_JRP;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,GET_APP_REPORT_COUNT_JRP);

            // The value is sent as given. A null block ID is still sent as a property with a null
            // value.
            Request.addProperty("BLOCK_ID",vu_blockID);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // On failure the parsed body, if any, is tried first, then the fault message, then
                // the raw exception text.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //**********************************************************************************************

    public static String getReportCountForManager(String vu_districtID) {

        // Counts for one district, sent as DISTRICT_ID. The result follows the same rules as
        // getReportCountForJRP: the server's text on success and error text otherwise.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  GET_APP_REPORT_COUNT_MANAGER;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,GET_APP_REPORT_COUNT_MANAGER);

            Request.addProperty("DISTRICT_ID",vu_districtID);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // The fallback ladder is the same as in the other string-returning calls. An empty
                // body gives null via parseSOAPResponse, so this method can return null.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //*************************************************************************

    public static ArrayList<Block> loadBlockList(String vu_districtID) {

        // Fetches the blocks of one district, sending the ID as DistrictID. It returns a Block
        // list built from each complex child, null on failure and an empty list when the district
        // has no blocks.
        String SOAP_ACTION2 = SERVICENAMESPACE + BLOCK_LIST_METHOD;

        SoapObject request = new SoapObject(SERVICENAMESPACE, BLOCK_LIST_METHOD);

        request.addProperty("DistrictID", vu_districtID);

        SoapObject rootResponse;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, VILLAGE.VILLAGE_CLASS.getSimpleName(), VILLAGE.VILLAGE_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // Parsing matches the other loaders: stop at the first null child and skip primitives.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<Block> hierarchyArrayList = new ArrayList<Block>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new Block(response));
                }
            }
        }
        return hierarchyArrayList;
    }

    //**********************************************************************************************

    public static ArrayList<VILLAGE> loadVillageList(String vu_BlockId) {

        // Fetches the villages of one block, sent as BlockID. It returns null on failure and
        // otherwise a list in server order.
        String SOAP_ACTION2 = SERVICENAMESPACE + VILLAGE_LIST_METHOD;

        SoapObject request = new SoapObject(SERVICENAMESPACE, VILLAGE_LIST_METHOD);

        request.addProperty("BlockID", vu_BlockId);

        SoapObject rootResponse;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, VILLAGE.VILLAGE_CLASS.getSimpleName(), VILLAGE.VILLAGE_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // One VILLAGE per complex child of the container. If the server places a primitive child
        // between records, the remaining records are still read, because only a null child stops
        // the loop.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<VILLAGE> hierarchyArrayList = new ArrayList<VILLAGE>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new VILLAGE(response));
                }
            }
        }
        return hierarchyArrayList;
    }

    /**
     * Same as loadVillageList but sends no filter, so the whole village list comes back in one
     * reply and is held in memory at once.
     */
    public static ArrayList<VILLAGE> loadAllVillageList() {

        String SOAP_ACTION2 = SERVICENAMESPACE + ALLVILLAGE_LIST_METHOD;

        SoapObject request = new SoapObject(SERVICENAMESPACE, ALLVILLAGE_LIST_METHOD);


        SoapObject rootResponse;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, VILLAGE.VILLAGE_CLASS.getSimpleName(), VILLAGE.VILLAGE_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // A large reply becomes a large list; there is no paging.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<VILLAGE> hierarchyArrayList = new ArrayList<VILLAGE>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new VILLAGE(response));
                }
            }
        }
        return hierarchyArrayList;
    }


    //****************************GRAMPANCHAYAT LIST**************************

    public static ArrayList<GRAMPANCHAYAT> loadAllGRAMPANCHAYATList() {

        // Fetches every gram panchayat with no filter. It registers and builds GRAMPANCHAYAT
        // objects, returning null on failure and an empty list for an empty reply.
        String SOAP_ACTION2 = SERVICENAMESPACE + ALLGRAMPANCHAYAT_LIST_METHOD;

        SoapObject request = new SoapObject(SERVICENAMESPACE, ALLGRAMPANCHAYAT_LIST_METHOD);


        SoapObject rootResponse;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, GRAMPANCHAYAT.GRAMPANCHAYAT_CLASS.getSimpleName(), GRAMPANCHAYAT.GRAMPANCHAYAT_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SOAP_ACTION2, envelope);
            rootResponse = (SoapObject) envelope.getResponse();
        } catch (Exception ex) {
            return null;
        }
        // Children are converted in order, stopping at the first null child and skipping any child
        // that is not complex.
        int propertyCount = rootResponse.getPropertyCount();
        ArrayList<GRAMPANCHAYAT> hierarchyArrayList = new ArrayList<GRAMPANCHAYAT>();
        for (int i = 0; i < propertyCount; i++) {
            if (rootResponse.getProperty(i) == null) {
                break;
            } else {
                SoapObject response = null;
                Object property = rootResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    response = (SoapObject) property;
                    hierarchyArrayList.add(new GRAMPANCHAYAT(response));
                }
            }
        }
        return hierarchyArrayList;
    }






    //**********************************************************************************************

    public static String ValidateAadhaar(String vu_aadhaarNumber) {

        // Sends the Aadhaar number to the validation operation and returns its reply as text.
        // Interpreting that reply is up to the caller, as is telling it apart from the error text
        // the same method returns on failure.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE + VALIDATE_AADHAAR_NUMBER;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,VALIDATE_AADHAAR_NUMBER);

            // The number is sent exactly as given, with no trimming or format check here, so
            // spaces or separators reach the server unchanged.
            Request.addProperty("AADHAAR_NUMBER", vu_aadhaarNumber);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Same fallback as the other string calls, so a server fault yields its message
                // and a transport error yields the exception text.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //**********************************************************************************************


    public static String UploadJobFairCMDYMD(String... params) {
        // Uploads job fair details. It reads params[1] to params[16] and never reads params[0], so
        // callers must pass at least 17 values. With fewer values, the array access throws inside
        // the outer try and the exception's text is returned without any network call.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_JobFair_CMDYMDTask;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_JobFair_CMDYMDTask);

            // Each index maps to one fixed server field, for example params[5] to DATE_FOR and
            // params[9] to TOTAL_REGISTRATION. Reordering the caller's array silently sends values
            // under the wrong names.
            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("DISTRICT_NAME",params[2]);
            Request.addProperty("BLOCK_NAME",params[3]);
            Request.addProperty("BLOCK_ID",params[4]);
            Request.addProperty("DATE_FOR",params[5]);
            Request.addProperty("NO_OF_PART_EMP",params[6]);
            Request.addProperty("NO_OF_PART_PIA",params[7]);
            Request.addProperty("NO_OF_PART_TRAN_EMP",params[8]);
            Request.addProperty("TOTAL_REGISTRATION",params[9]);
            Request.addProperty("TOTAL_SELCTION",params[10]);
            Request.addProperty("SELCTION_FOR",params[11]);
            Request.addProperty("AVG_SALARY",params[12]);
            Request.addProperty("TRADE",params[13]);
            Request.addProperty("DETAILS_FOR",params[14]);
            Request.addProperty("CREATED_BY",params[15]);
            Request.addProperty("CREATED_ON",params[16]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                // On success the server's reply text is returned as is.
                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);

    }

    //**********************************************************************************************

    public static String UploadRegistration(String... params) {

        // Uploads a candidate registration from params[1] to params[19], so at least 20 values are
        // needed, with index 0 not read. A short array makes the method return the index
        // exception's text.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_REGISTRATION;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_REGISTRATION);

            // District and block come first (1 to 4), personal details next (5 to 14), the creator
            // and creation time at 15 and 16, then qualification, trade and Aadhaar number at 17
            // to 19.
            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("DISTRICT_NAME",params[2]);
            Request.addProperty("BLOCK_NAME",params[3]);
            Request.addProperty("BLOCK_ID",params[4]);
            Request.addProperty("NAME",params[5]);
            Request.addProperty("FATHER_NAME",params[6]);
            Request.addProperty("DoB",params[7]);
            Request.addProperty("CATEGORY_NAME",params[8]);
            Request.addProperty("GENDER_NAME",params[9]);
            Request.addProperty("ADDRESS",params[10]);
            Request.addProperty("PROOF_DOC_NAME",params[11]);
            Request.addProperty("TRAINEDUN_NAME",params[12]);
            Request.addProperty("CONTACT_NUMBER",params[13]);
            Request.addProperty("WHATSAPP_NUMBER",params[14]);
            Request.addProperty("CREATED_BY",params[15]);
            Request.addProperty("CREATED_ON",params[16]);
            Request.addProperty("QUALIFICATION",params[17]);
            Request.addProperty("TRADE_OF_INTEREST",params[18]);
            Request.addProperty("AADHAAR_NUMBER",params[19]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Fallback order as in the other uploads: the parsed body's first child, the fault
                // message, or the exception text.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }

    //**********************************************************************************************
    public static String UploadProfileOLD(String... params) {

        // Sends a 21-field profile from params[1] to params[21], at least 22 values, to the same
        // operation as UploadProfile. The field set differs, so the server's operation decides
        // which of the two layouts it accepts.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_PROFILE;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_PROFILE);

            // Index layout: location at 1 to 3, identity and contact at 4 to 8, qualifications and
            // experience at 9 to 15, then remarks, work preferences, experience flag, creator and
            // creation time at 16 to 21.
            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("BLOCK_ID",params[2]);
            Request.addProperty("VILLAGE_ID",params[3]);
            Request.addProperty("NAME",params[4]);
            Request.addProperty("FATHER_NAME",params[5]);
            Request.addProperty("DoB",params[6]);
            Request.addProperty("CONTACT_NUMBER",params[7]);
            Request.addProperty("ALTERNATE_CONTACT_NUMBER",params[8]);
            Request.addProperty("EDUCATION_QUALIFICATION",params[9]);
            Request.addProperty("TECHNICAL_QUALIFICATION",params[10]);
            Request.addProperty("TRADE_OF_INTEREST",params[11]);
            Request.addProperty("YEAR_OF_EXPERIENCE",params[12]);
            Request.addProperty("PREVIOUS_WORKING_SECTOR",params[13]);
            Request.addProperty("PREVIOUS_DESIGNATION",params[14]);
            Request.addProperty("PREVIOUS_SALARY",params[15]);
            Request.addProperty("REMARKS_IF_ANY",params[16]);
            Request.addProperty("WORK_IN_STATE",params[17]);
            Request.addProperty("WORK_OUT_STATE",params[18]);
            Request.addProperty("IS_EXPERIENCED",params[19]);
            Request.addProperty("CREATED_BY",params[20]);
            Request.addProperty("CREATED_ON",params[21]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Failure text follows the same three-way choice as the other uploads.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //**********************************************************************************************

    public static String UploadProfile(String... params) {

        // Uploads a candidate profile from params[1] to params[23], so at least 24 values are
        // needed. Index 0 is not read, and any value can be null and is still sent.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_PROFILE;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_PROFILE);

            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("BLOCK_ID",params[2]);
            Request.addProperty("VILLAGE_ID",params[3]);
            Request.addProperty("NAME",params[4]);
            Request.addProperty("FATHER_NAME",params[5]);
            Request.addProperty("DoB",params[6]);
            Request.addProperty("CONTACT_NUMBER",params[7]);
            Request.addProperty("EDUCATION_QUALIFICATION",params[8]);
            Request.addProperty("YEAR_OF_EXPERIENCE",params[9]);
            Request.addProperty("REMARKS_IF_ANY",params[10]);
            Request.addProperty("WORK_IN_STATE",params[11]);
            Request.addProperty("WORK_OUT_STATE",params[12]);
            Request.addProperty("IS_EXPERIENCED",params[13]);
            Request.addProperty("CREATED_BY",params[14]);
            Request.addProperty("CREATED_ON",params[15]);
            Request.addProperty("IN_DISTRICT_ID",params[16]);
            Request.addProperty("OUT_DISTRCT_NAME",params[17]);
            Request.addProperty("AADHAAR_NUMBER",params[18]);
            // PHOTO is a plain string property, so any image must already be encoded as text by
            // the caller. A large photo makes the request and the debug log call handle that full
            // string.
            Request.addProperty("PHOTO",params[19]);
            Request.addProperty("CATEGORY_ID",params[20]);
            // Latitude and longitude are sent as strings in whatever format the caller produced
            // them.
            Request.addProperty("LATITUDE",params[21]);
            Request.addProperty("LONGITUDE",params[22]);
            Request.addProperty("ISSHG",params[23]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // On failure the caller receives the parsed body text, the fault message or the
                // exception text, in that order of preference.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }

    //**********************************************************************************************

    public static String UploadPhoto(String... params) {
        // Uploads two photos with district, block and creator, reading params[1] to params[5], so
        // at least 6 values. Both photos travel as string properties in one request.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_PHOTOS;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_PHOTOS);

            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("BLOCK_ID",params[2]);
            Request.addProperty("CREATED_BY",params[3]);
            Request.addProperty("PHOTO1",params[4]);
            Request.addProperty("PHOTO2",params[5]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Same fallback ladder as the other uploads; a fault from an oversized request,
                // for instance, comes back as its message.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
    //**********************************************************************************************

    public static String UploadEmployeeWindow(String... params) {

        // Uploads an employer's details from params[1] to params[16], so at least 17 values are
        // needed and index 0 is not read.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_EMPLOYER_WINDOW;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_EMPLOYER_WINDOW);

            // Indices here are not in field order: BLOCK_ID comes from params[2], DISTRICT_NAME
            // from params[3] and BLOCK_NAME from params[4]. Callers must build the array to match,
            // or names and IDs are swapped on the server.
            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("DISTRICT_NAME",params[3]);
            Request.addProperty("BLOCK_NAME",params[4]);
            Request.addProperty("BLOCK_ID",params[2]);
            Request.addProperty("NAME",params[5]);
            Request.addProperty("COPMANY_PROFILE",params[6]);
            Request.addProperty("NO_OF_POSITIONS",params[7]);
            Request.addProperty("AGE_RANGE",params[8]);
            Request.addProperty("SALARY_RANGE",params[9]);
            Request.addProperty("CONTACT_PERSON_NAME",params[10]);
            Request.addProperty("DESIGNATION",params[11]);
            Request.addProperty("CONTACT_NUMBER",params[12]);
            Request.addProperty("CREATED_BY",params[13]);
            Request.addProperty("CREATED_ON",params[14]);
            Request.addProperty("TYPE_OF_INDUSTRY",params[15]);
            Request.addProperty("WORK_PROFILE",params[16]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Failure handling matches the other uploads and returns text, never an exception.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);

    }

    //**********************************************************************************************

    public static String UploadOfferLetterDetails(String... params) {
        // Uploads plan and offer letter event details from params[1] to params[9], so at least 10
        // values, with index 0 not read.
        String resultString="";
        String URL = SERVICEURL;

        try{

            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_OFFER_LETTERS;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_OFFER_LETTERS);

            Request.addProperty("DISTRICT_ID",params[1]);
            Request.addProperty("DISTRICT_NAME",params[2]);
            // Here the block ID comes before the block name (3 then 4), the reverse of the layout
            // used by the job fair and registration uploads.
            Request.addProperty("BLOCK_ID",params[3]);
            Request.addProperty("BLOCK_NAME",params[4]);
            Request.addProperty("LOCATION_ADDRESS",params[5]);
            Request.addProperty("ACTIVITY",params[6]);
            Request.addProperty("DATE_OF_EVENT",params[7]);
            Request.addProperty("CREATED_BY",params[8]);
            Request.addProperty("CREATED_ON",params[9]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // The parsed body, fault message or exception text is returned, as in the other
                // uploads.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }

    //**********************************************************************************************

    public static String UploadMappedEmpEvent(String... params) {
        // Links an employer to an event. Unlike the earlier uploads it starts at index 0: EMP_ID
        // at 0, EVENT_ID at 1, location at 2 to 5, creator and creation time at 6 and 7, so at
        // least 8 values.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_MAPPED_EMP_EVENTS;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_MAPPED_EMP_EVENTS);

            // The property order in the request differs from the index order. The server matches
            // parameters by name, so only the index-to-name pairs must stay correct.
            Request.addProperty("DISTRICT_ID",params[2]);
            Request.addProperty("DISTRICT_NAME",params[3]);
            Request.addProperty("BLOCK_NAME",params[4]);
            Request.addProperty("BLOCK_ID",params[5]);
            Request.addProperty("EMP_ID",params[0]);
            Request.addProperty("EVENT_ID",params[1]);
            Request.addProperty("CREATED_BY",params[6]);
            Request.addProperty("CREATED_ON",params[7]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // On failure the same three-way fallback gives the caller a message string.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }

    //**********************************************************************************************

    public static String UploadMappedCandEvent(String... params) {

        // Links a candidate to an event with the same layout as UploadMappedEmpEvent, except that
        // index 0 is the candidate's REG_ID instead of an employer ID. At least 8 values are
        // needed.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_MAPPED_CAND_EVENTS;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_MAPPED_CAND_EVENTS);

            Request.addProperty("DISTRICT_ID",params[2]);
            Request.addProperty("DISTRICT_NAME",params[3]);
            Request.addProperty("BLOCK_NAME",params[4]);
            Request.addProperty("BLOCK_ID",params[5]);
            Request.addProperty("REG_ID",params[0]);
            Request.addProperty("EVENT_ID",params[1]);
            Request.addProperty("CREATED_BY",params[6]);
            Request.addProperty("CREATED_ON",params[7]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Fault messages and transport errors both come back as plain text, following the
                // same ladder as the other calls.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }

    //**********************************************************************************************
    public static String UploadCandEventForDemapping(String... params) {

        // Removes a candidate-event link by sending only REG_ID from params[0] and EVENT_ID from
        // params[1]. Any further values are ignored, and fewer than two make it return the index
        // exception's text.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_CAND_EVENTS_FOR_DEMAPPING;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_CAND_EVENTS_FOR_DEMAPPING);

            Request.addProperty("REG_ID",params[0]);
            Request.addProperty("EVENT_ID",params[1]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Failure handling matches the other string-returning calls.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }

    //**********************************************************************************************

    public static String UploadCandEmpForDemapping(String... params) {
        // Removes a candidate-employer link with the same 8-value layout as the mapping uploads:
        // REG_ID at 0, EMP_ID at 1, location at 2 to 5, creator and creation time at 6 and 7.
        String resultString="";
        String URL = SERVICEURL;

        try
        {
            String SOAP_ACTION = SERVICENAMESPACE +  UPLOAD_CAND_EMP_FOR_DEMAPPING;

            SoapObject Request = new SoapObject(SERVICENAMESPACE,UPLOAD_CAND_EMP_FOR_DEMAPPING);

            Request.addProperty("DISTRICT_ID",params[2]);
            Request.addProperty("DISTRICT_NAME",params[3]);
            Request.addProperty("BLOCK_NAME",params[4]);
            Request.addProperty("BLOCK_ID",params[5]);
            Request.addProperty("REG_ID",params[0]);
            Request.addProperty("EMP_ID",params[1]);
            Request.addProperty("CREATED_BY",params[6]);
            Request.addProperty("CREATED_ON",params[7]);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.implicitTypes = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransport = new HttpTransportSE(URL);

            Log.d("TAG", soapEnvelope.toString());
            try
            {
                httpTransport.call(SOAP_ACTION, soapEnvelope);

                Object retObj  = soapEnvelope.getResponse();

                resultString = retObj.toString();
            }
            catch (Exception e)
            {
                String errString=e.toString();
                e.printStackTrace();
                // Fallback as elsewhere: the parsed body's first child, then the fault message,
                // then the exception text.
                if(soapEnvelope.bodyIn instanceof SoapObject)
                {
                    resultString = parseSOAPResponse((SoapObject) soapEnvelope.bodyIn);
                }
                else if(soapEnvelope.bodyIn instanceof SoapFault)
                {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    resultString=fault.getMessage();
                }
                else
                {
                    resultString=errString;
                }
            }
        }
        catch (Exception e)
        {
            resultString=e.toString();
            e.printStackTrace();
        }

        return (resultString);
    }
//**********************************************************************************************

    public static String _getResponseBody(final HttpEntity entity) throws IOException, ParseException {

        // Reads an HTTP entity's whole body into one String. A null entity is rejected with
        // IllegalArgumentException, and an entity whose content stream is null yields an empty
        // string.
        if (entity == null)
            throw new IllegalArgumentException("HTTP entity may not be null");
        InputStream instream = entity.getContent();
        if (instream == null)
            return "";
        // getContentLength returns a negative value when the length is unknown, so such bodies
        // pass this check and are read to the end. Only a declared length above Integer.MAX_VALUE
        // is refused, and the stream is closed before throwing.
        if (entity.getContentLength() > Integer.MAX_VALUE) {
            instream.close();
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        }
        String charset = getContentCharSet(entity);
        if (charset == null) {
            // With no charset parameter in Content-Type, the body is decoded as ISO-8859-1, the
            // HTTP/1.1 default for text. UTF-8 bytes without a declared charset are therefore
            // decoded byte by byte into the wrong characters.
            charset = "ISO-8859-1";
        }
        Reader reader;
        try {
            // An unknown charset name makes the InputStreamReader constructor throw
            // UnsupportedEncodingException, an IOException. The stream is closed before that
            // exception is rethrown.
            reader = new InputStreamReader(instream, charset);
        } catch (IOException e) {
            instream.close();
            throw e;
        }
        StringBuilder buffer = new StringBuilder();
        try {
            char[] tmp = new char[1024];
            int l;
            // Reads in 1024-char chunks until read returns -1. A 2500-char body arrives, for
            // example, as 1024, 1024 and 452 chars, and only the filled part of each chunk is
            // appended.
            while ((l = reader.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
            }
        } finally {
            // Closing the reader also closes the underlying stream, so the entity's content is
            // consumed and closed whether the loop finishes or throws.
            reader.close();
        }
        return buffer.toString();
    }

    /**
     * Returns the charset parameter of the entity's Content-Type, or null when there is no
     * Content-Type, no header element or no charset parameter. For "text/xml; charset=utf-8" it
     * returns "utf-8"; for "text/xml" it returns null.
     */
    public static String getContentCharSet(final HttpEntity entity) throws ParseException {
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }
        String charset = null;
        if (entity.getContentType() != null) {
            // Only the first header element is examined, so a charset given on a later element of
            // a multi-valued header is not seen.
            HeaderElement values[] = entity.getContentType().getElements();
            if (values.length > 0) {
                NameValuePair param = values[0].getParameterByName("charset");
                if (param != null) {
                    // The value is returned as written in the header, with no case change or
                    // validation, and a bad name fails later when a reader is built from it.
                    charset = param.getValue();
                }
            }
        }
        return charset;
    }
}
