/*
 * Stand-in for the app's SOAP web service, for local runs and tests.
 *
 * This is a small SOAP 1.1 server (.NET ASMX style, document/literal, namespace http://service.example/)
 * built on the JDK's com.sun.net.httpserver, with no other dependencies. It answers every method the app's
 * jobs call (db/WebServiceHelper.java), using the element names the app's entities read. It works from its
 * own data and gives no canned answers: in-memory tables are loaded from the classpath resource
 * "webservice-seed.txt". Each Insert... appends rows, and the list and report methods read what the tables
 * hold at that moment.
 *
 * Request:  POST, any path. A SOAP envelope whose Body holds <Method xmlns="http://service.example/"> with one
 *           child element (text) per property. The method name is taken from that element.
 * Answer:   200, text/xml; charset=utf-8, <MethodResponse xmlns=NS><MethodResult>...</MethodResult></MethodResponse>.
 *           String methods put their text in MethodResult. Authenticate puts the user's properties in it as
 *           children. List methods put one child element per item in it, each item holding every property the
 *           entity reads; empty values go out as empty elements, never xsi:nil. An empty list is an empty
 *           MethodResult.
 * Faults:   500 with soap:Fault, for an unknown method, a bad envelope, or an internal error.
 *
 * Use:      WebServiceStandIn s = WebServiceStandIn.start(0);  // 0 = any free port; binds 127.0.0.1 only
 *           ... "http://127.0.0.1:" + s.port() + "/service/WebService.asmx" ...;  s.rows("CANDIDATE");  s.stop();
 *           or: java example.service.WebServiceStandIn [port]   (default 8080)
 */
package example.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WebServiceStandIn {
    public static final String NS = "http://service.example/";
    public static final String SEED_RESOURCE = "webservice-seed.txt";
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String JOB_FAIR = "JOB FAIR";

    /* The tables (seeded): DISTRICT, BLOCK, VILLAGE, CATEGORY, USER, EMPLOYEE, EVENTS, CANDIDATE, MAP_EMP_EVENTS,
     * MAP_CAND_EVENTS. Uploads are kept as received in SESSION, JOB_FAIR_CMD_YMD_DETAILS, CANDIDATES_REGISTRATION,
     * CANDIDATES_PROFILE, INAGURATION_PHOTO, EMPLOYER_WINDOW and PLAN, each with a new ID column. */
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final HttpServer server;

    private WebServiceStandIn(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 = any free port). */
    public static WebServiceStandIn start(int port) throws IOException {
        return new WebServiceStandIn(port);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** A copy of the rows a table holds now (empty if there is no such table). */
    public synchronized List<Map<String, String>> rows(String table) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : tables.getOrDefault(table, List.of())) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    public static void main(String[] args) throws IOException {
        WebServiceStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Web service stand-in listening on http://127.0.0.1:" + s.port() + "/service/WebService.asmx");
    }

    // ---------------------------------------------------------------------------------------- seed data

    private void loadSeed() throws IOException {
        InputStream in = WebServiceStandIn.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in == null) throw new IOException("seed resource not on the classpath: " + SEED_RESOURCE);
        String year = String.valueOf(Year.now().getValue());
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] parts = line.split("\\|");
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    if (eq < 0) throw new IOException("seed: no '=' in '" + parts[i] + "' of line: " + line);
                    row.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim().replace("${YEAR}", year));
                }
                table(parts[0].trim()).add(row);
            }
        }
    }

    private List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ------------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = "?";
        int status = 200;
        String body;
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) throw new Fault("soap:Client", "Only SOAP POST requests are served");
            Element call = bodyElement(ex.getRequestBody().readAllBytes());
            method = call.getLocalName();
            if (!NS.equals(call.getNamespaceURI())) throw new Fault("soap:Client", "Unknown namespace for " + method + ": " + call.getNamespaceURI());
            Map<String, String> p = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent().trim());
            String result;
            synchronized (this) { result = call(method, p); }
            body = "<" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>" + result + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            String code = e instanceof Fault ? ((Fault) e).code : "soap:Server";
            body = "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The first element inside soap:Body, i.e. the method call. */
    private static Element bodyElement(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element env;
        try {
            env = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
        } catch (Exception e) {
            throw new Fault("soap:Client", "Request is not well-formed XML: " + e.getMessage());
        }
        for (Node b = env.getFirstChild(); b != null; b = b.getNextSibling())
            if (b instanceof Element && "Body".equals(b.getLocalName()))
                for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element) return (Element) n;
        throw new Fault("soap:Client", "No method element in soap:Body");
    }

    private static final class Fault extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        Fault(String code, String message) { super(message); this.code = code; }
    }

    // ---------------------------------------------------------------------------------------- methods

    /** Answers one call with the inner XML of the MethodResult element. */
    private String call(String m, Map<String, String> p) throws Fault {
        switch (m) {
            case "Authenticate":
                return authenticate(p.get("UserID"), p.get("Password"));
            case "UpdateSessionID":
                if (user(p.get("UserID"), p.get("Password")) == null || blank(p, "SessionID")) return "0";
                return add("SESSION", "ID", row("UserID", p.get("UserID").trim(), "SessionID", p.get("SessionID")));
            case "getCategoryList":
                return list("CATEGORY", table("CATEGORY"), "CategoryName", "Category_Code");
            case "getBlockList":
                return list("Block", where("BLOCK", "DistrictCode", p.get("DistrictID")), "BlockCode", "BlockName");
            case "getVillageList":
                return list("VILLAGE", where("VILLAGE", "BlockCode", p.get("BlockID")), "VillageName", "VillageCode", "BlockCode", "GP_Code");
            case "getEmployeList":
                return list("EMPLOYEE", where("EMPLOYEE", "DistrictCode", p.get("DISTRICT_ID")), "EMP_ID", "BlockCode", "COMPANY_PROFILE", "EmployeName");
            case "getCandidatesList":
                return list("CANDIDATE", where("CANDIDATE", "DistrictCode", p.get("DISTRICT_ID")), "REG_NUM", "BlockCode", "CANDIDATE_FNAME", "CANDIDATE_NAME");
            case "getEventList":
                return list("EVENTS", where("EVENTS", "DistrictCode", p.get("DISTRICT_ID")), "EVENT_CODE", "BlockCode", "EVENT_DATE", "EVENT_LOCATION", "ACTIVITY");
            case "getMappedEmployeeEventList":
                return list("MAP_EMP_EVENTS", where("MAP_EMP_EVENTS", "BLOCK_ID", p.get("BLOCK_ID"), "EMP_ID", p.get("EMP_ID")), "EMP_ID", "EVENT_ID");
            case "getMappedCandidatesEventList":
            case "getCandidatesListForDMapForEvent":
                return list("MAP_CAND_EVENTS", where("MAP_CAND_EVENTS", "BLOCK_ID", p.get("BLOCK_ID"), "EVENT_ID", p.get("EVENT_ID")), "CAND_ID", "EVENT_ID");
            case "getAppReportCountForAdmin":
                return reportCounts(null, null);
            case "getAppReportCountForManager":
                return reportCounts("DistrictCode", p.get("DISTRICT_ID"));
            case "getAppReportCountForJRP":
                return reportCounts("BlockCode", p.get("BLOCK_ID"));
            case "ValidateAadhaarNumber":
                return aadhaarHeld(p.get("AADHAAR_NUMBER")) ? "1" : "0";
            case "InsertJobFairCMDYMDDetails": // a JOB FAIR DETAILS report is a job fair held: the report counts count it
                return blank(p, "DISTRICT_ID", "DETAILS_FOR") ? "0" : add("JOB_FAIR_CMD_YMD_DETAILS", "ID",
                        with(with(p, "DistrictCode", p.get("DISTRICT_ID")), "BlockCode", p.get("BLOCK_ID")));
            case "InsertCandidateRegistrationN":
                return blank(p, "DISTRICT_ID", "NAME") ? "0" : add("CANDIDATES_REGISTRATION", "ID", p);
            case "InsertINAGURATION_PHOTO":
                return blank(p, "DISTRICT_ID") ? "0" : add("INAGURATION_PHOTO", "ID", p);
            case "InsertEmployerWindow": {   // the uploaded window becomes an employer of its district
                if (blank(p, "DISTRICT_ID", "NAME")) return "0";
                String emp = add("EMPLOYEE", "EMP_ID", row("DistrictCode", p.get("DISTRICT_ID"), "BlockCode", p.get("BLOCK_ID"),
                        "EmployeName", p.get("NAME"), "COMPANY_PROFILE", p.get("COPMANY_PROFILE")));
                add("EMPLOYER_WINDOW", "ID", with(p, "EMP_ID", emp));
                return emp;
            }
            case "InsertCandidateProfile": {  // the uploaded profile becomes a candidate; 99 = Aadhaar already held
                if (blank(p, "DISTRICT_ID", "BLOCK_ID", "NAME")) return "0";
                if (aadhaarHeld(p.get("AADHAAR_NUMBER"))) return "99";
                String reg = add("CANDIDATE", "REG_NUM", row("DistrictCode", p.get("DISTRICT_ID"), "BlockCode", p.get("BLOCK_ID"),
                        "CANDIDATE_NAME", p.get("NAME"), "CANDIDATE_FNAME", p.get("FATHER_NAME"), "AADHAAR_NUMBER", p.get("AADHAAR_NUMBER")));
                add("CANDIDATES_PROFILE", "ID", with(p, "REG_NUM", reg));
                return reg;
            }
            case "InserPlanAndOfferLetters": { // a JOB FAIR plan becomes an event; answers EVENT_CODE, else the plan's ID
                if (blank(p, "DISTRICT_ID", "ACTIVITY")) return "0";
                if (!JOB_FAIR.equalsIgnoreCase(p.get("ACTIVITY").trim())) return add("PLAN", "ID", p);
                String ev = add("EVENTS", "EVENT_CODE", row("DistrictCode", p.get("DISTRICT_ID"), "BlockCode", p.get("BLOCK_ID"),
                        "EVENT_DATE", p.get("DATE_OF_EVENT"), "EVENT_LOCATION", p.get("LOCATION_ADDRESS"), "ACTIVITY", JOB_FAIR));
                add("PLAN", "ID", with(p, "EVENT_CODE", ev));
                return ev;
            }
            case "InsertMAPEmpEvents":
                return map("MAP_EMP_EVENTS", "EMP_ID", p.get("EMP_ID"), p);
            case "InsertMAPCandEvents":
                return map("MAP_CAND_EVENTS", "CAND_ID", p.get("REG_ID"), p);
            case "DEMAPCandEvents": {         // answers how many mappings were removed (0 = none held)
                if (blank(p, "REG_ID", "EVENT_ID")) return "0";
                List<Map<String, String>> gone = where("MAP_CAND_EVENTS", "CAND_ID", p.get("REG_ID"), "EVENT_ID", p.get("EVENT_ID"));
                table("MAP_CAND_EVENTS").removeAll(gone);
                return String.valueOf(gone.size());
            }
            default:
                throw new Fault("soap:Client", "Server did not recognize the method: " + m);
        }
    }

    private String authenticate(String userId, String password) {
        Map<String, String> u = user(userId, password);
        StringBuilder x = new StringBuilder(el("isAuthenticated", u != null ? "true" : "false"));
        x.append(el("UserName", u != null ? u.get("UserName") : userId));
        if (u == null) return x.toString();
        String dist = u.getOrDefault("DistrictCode", ""), block = u.getOrDefault("BlockCode", "");
        x.append(el("DistrictCode", dist)).append(el("DistrictName", nameOf("DISTRICT", "DistrictCode", dist, "DistrictName")))
         .append(el("BlockCode", block)).append(el("BlockName", nameOf("BLOCK", "BlockCode", block, "BlockName")));
        for (String k : new String[] {"PGID", "PGName", "IMEI", "MemberID", "Role"}) x.append(el(k, u.get(k)));
        return x.toString();
    }

    /** The user with this login id and password, or null. */
    private Map<String, String> user(String userId, String password) {
        if (userId == null || password == null) return null;
        for (Map<String, String> u : table("USER"))
            if (userId.trim().equals(u.get("UserName")) && password.equals(u.get("Password"))) return u;
        return null;
    }

    /**
     * "a@b@c@d@e" for the rows whose scopeCol equals scope (all rows when scopeCol is null):
     * a = job fairs conducted, counted as the JOB_FAIR_CMD_YMD_DETAILS rows with DETAILS_FOR "JOB FAIR DETAILS"
     *     (the seeded ones plus every uploaded job-fair report);
     * b = those of a whose DATE_FOR contains the current year; c = employers; d = candidates;
     * e = candidates joined, i.e. candidates mapped to at least one event.
     */
    private String reportCounts(String scopeCol, String scope) {
        Pattern thisYear = Pattern.compile("(?<!\\d)" + Year.now().getValue() + "(?!\\d)");
        int fairs = 0, fairsThisYear = 0;
        for (Map<String, String> e : scoped("JOB_FAIR_CMD_YMD_DETAILS", scopeCol, scope))
            if ("JOB FAIR DETAILS".equalsIgnoreCase(e.getOrDefault("DETAILS_FOR", "").trim())) {
                fairs++;
                if (thisYear.matcher(e.getOrDefault("DATE_FOR", "")).find()) fairsThisYear++;
            }
        Set<String> mapped = new HashSet<>();
        for (Map<String, String> m : table("MAP_CAND_EVENTS")) mapped.add(m.get("CAND_ID"));
        List<Map<String, String>> cands = scoped("CANDIDATE", scopeCol, scope);
        long joined = cands.stream().filter(c -> mapped.contains(c.get("REG_NUM"))).count();
        return fairs + "@" + fairsThisYear + "@" + scoped("EMPLOYEE", scopeCol, scope).size() + "@" + cands.size() + "@" + joined;
    }

    private List<Map<String, String>> scoped(String table, String col, String value) {
        return col == null ? table(table) : where(table, col, value);
    }

    private boolean aadhaarHeld(String aadhaar) {
        return aadhaar != null && !aadhaar.trim().isEmpty() && !where("CANDIDATE", "AADHAAR_NUMBER", aadhaar.trim()).isEmpty();
    }

    /** Adds a mapping of who (EMP_ID or CAND_ID) to EVENT_ID unless it is held; answers the mapping's ID. */
    private String map(String table, String whoCol, String who, Map<String, String> p) {
        if (who == null || who.trim().isEmpty() || blank(p, "EVENT_ID")) return "0";
        for (Map<String, String> r : where(table, whoCol, who.trim(), "EVENT_ID", p.get("EVENT_ID"))) return r.get("ID");
        return add(table, "ID", row(whoCol, who.trim(), "EVENT_ID", p.get("EVENT_ID"), "DISTRICT_ID", p.get("DISTRICT_ID"),
                "DISTRICT_NAME", p.get("DISTRICT_NAME"), "BLOCK_ID", p.get("BLOCK_ID"), "BLOCK_NAME", p.get("BLOCK_NAME"),
                "CREATED_BY", p.get("CREATED_BY"), "CREATED_ON", p.get("CREATED_ON")));
    }

    // ------------------------------------------------------------------------------------- table helpers

    /** Appends a copy of values with keyCol set to a new number (the highest held + 1) and answers that number. */
    private String add(String table, String keyCol, Map<String, String> values) {
        long n = 0;
        for (Map<String, String> r : table(table))
            try { n = Math.max(n, Long.parseLong(r.getOrDefault(keyCol, ""))); } catch (NumberFormatException ignored) { }
        n++;
        if (n == 99) n++;                 // 99 means "Aadhaar already registered" to the app
        Map<String, String> r = new LinkedHashMap<>();
        r.put(keyCol, String.valueOf(n));
        values.forEach((k, v) -> { if (!k.equals(keyCol)) r.put(k, v == null ? "" : v); });
        table(table).add(r);
        return String.valueOf(n);
    }

    /** Rows whose columns equal the given values (pairs col, value; a null value matches nothing). */
    private List<Map<String, String>> where(String table, String... colValue) {
        List<Map<String, String>> out = new ArrayList<>();
        rows:
        for (Map<String, String> r : table(table)) {
            for (int i = 0; i < colValue.length; i += 2)
                if (colValue[i + 1] == null || !colValue[i + 1].trim().equals(r.get(colValue[i]))) continue rows;
            out.add(r);
        }
        return out;
    }

    private String nameOf(String table, String codeCol, String code, String nameCol) {
        List<Map<String, String>> hit = where(table, codeCol, code);
        return hit.isEmpty() ? "" : hit.get(0).getOrDefault(nameCol, "");
    }

    /** One <item> per row, each with every listed column (an empty element where the row has no value). */
    private static String list(String item, List<Map<String, String>> rows, String... cols) {
        StringBuilder x = new StringBuilder();
        for (Map<String, String> r : rows) {
            x.append('<').append(item).append('>');
            for (String c : cols) x.append(el(c, r.get(c)));
            x.append("</").append(item).append('>');
        }
        return x.toString();
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, String> with(Map<String, String> p, String k, String v) {
        Map<String, String> r = new LinkedHashMap<>(p);
        r.put(k, v);
        return r;
    }

    private static boolean blank(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) == null || p.get(k).trim().isEmpty()) return true;
        return false;
    }

    private static String el(String name, String value) {
        return "<" + name + ">" + esc(value == null ? "" : value) + "</" + name + ">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
