/*
 * Stand-in for the learning lab's web service, which can't be had here: a small local server on
 * the JDK's HTTP server that answers the three SOAP 1.2 calls the app makes. Sign-in is a plain
 * stand-in over the user list in users.txt beside this file; getProblem and receiveResult draw and
 * check real sums. Started by README's command; the app reaches it through -Dlearninglab.base.
 */
package learninglabserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LearningLabServer {

    /** The app's id and key at the learning lab, as the login screen has them. */
    static final int ID_APP = 7;
    static final String APP_HMAC_KEY = "YOUR_APP_HMAC_KEY";
    /** The key that answers are signed with, as LoginCredentials checks them. */
    static final String WEBSERVICE_HMAC_KEY = "YOUR_WEBSERVICE_HMAC_KEY";

    private static final String NAMESPACES = " xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\""
            + " xmlns:enc=\"http://www.w3.org/2003/05/soap-encoding\" xmlns:rpc=\"http://www.w3.org/2003/05/soap-rpc\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:ns1=\"urn:learninglab\"";

    /** username to its line: SHA-256 of the password, id, roles. */
    private final Map<String, String[]> users = new HashMap<>();
    /** problem id to its answer. */
    private final Map<Integer, Integer> answers = new ConcurrentHashMap<>();
    private final AtomicInteger problemIds = new AtomicInteger();
    private final Random random = new Random();

    private LearningLabServer(List<String> userLines) {
        for (String line : userLines) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split(";", -1);
                users.put(fields[0], new String[] {fields[1], fields[2], fields[3]});
            }
        }
    }

    /** Serves on localhost at that port (0 takes a free one). */
    public static HttpServer start(int port, Path usersFile) throws IOException {
        LearningLabServer service = new LearningLabServer(Files.readAllLines(usersFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/usermanager/soap", service::answer);
        server.createContext("/plusminus/webservice", service::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/learninglabserver/users.txt"));
        System.out.println("Learning lab stand-in on http://localhost:" + server.getAddress().getPort());
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element method = firstElement(envelope.getElementsByTagNameNS("*", "Body").item(0).getFirstChild());
            Map<String, String> parameters = new HashMap<>();
            for (Element p = firstElement(method.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                parameters.put(p.getLocalName(), p.getTextContent());
            }
            String name = method.getLocalName();
            body = "<ns1:" + name + "Response><rpc:result>return</rpc:result>" + call(exchange.getHttpContext().getPath(), name, parameters)
                    + "</ns1:" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<env:Fault><env:Code><env:Value>env:Sender</env:Value></env:Code><env:Reason><env:Text xml:lang=\"en\">"
                    + escape(String.valueOf(e.getMessage())) + "</env:Text></env:Reason></env:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope" + NAMESPACES + "><env:Body>" + body
                + "</env:Body></env:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private String call(String path, String method, Map<String, String> parameters) throws Exception {
        if (path.equals("/usermanager/soap") && method.equals("isUserAllowed")) {
            return isUserAllowed(parameters.get("username"), parameters.get("password"),
                    Integer.parseInt(parameters.get("idApp")), parameters.get("hmacClient"));
        } else if (path.equals("/plusminus/webservice") && method.equals("getProblem")) {
            return getProblem();
        } else if (path.equals("/plusminus/webservice") && method.equals("receiveResult")) {
            Integer answer = answers.get(Integer.parseInt(parameters.get("problemId")));
            boolean right = answer != null && answer == Integer.parseInt(parameters.get("result"));
            return "<return xsi:type=\"xsd:boolean\">" + right + "</return>";
        }
        throw new IllegalArgumentException("No such call: " + path + " " + method);
    }

    /** Accepts a listed user with the right password from this app, signed as LoginCredentials checks. */
    private String isUserAllowed(String username, String password, int idApp, String hmacClient) throws Exception {
        String[] user = users.get(username);
        boolean accepted = false;
        int idUser = 0;
        String message;
        StringBuilder roles = new StringBuilder();
        StringBuilder rolesConcat = new StringBuilder();
        if (idApp != ID_APP || !hmacSha256(username + password + idApp, APP_HMAC_KEY).equals(hmacClient)) {
            message = "This app may not sign in.";
        } else if (user == null || !user[0].equals(password)) {
            message = "Wrong username or password.";
        } else {
            accepted = true;
            idUser = Integer.parseInt(user[1]);
            message = "Welcome, " + username + "!";
            for (String role : user[2].split(",")) {
                String[] nameAndRank = role.split(":");
                roles.append("<item xsi:type=\"ns1:Role\"><name xsi:type=\"xsd:string\">").append(escape(nameAndRank[0]))
                        .append("</name><rank xsi:type=\"xsd:int\">").append(nameAndRank[1]).append("</rank></item>");
                rolesConcat.append(nameAndRank[0]).append(nameAndRank[1]);
            }
        }
        String hmac = hmacSha256((accepted ? "1" : "") + idUser + message + rolesConcat, WEBSERVICE_HMAC_KEY);
        return "<return xsi:type=\"ns1:LoginCredentials\"><accepted xsi:type=\"xsd:boolean\">" + accepted + "</accepted>"
                + "<hmac xsi:type=\"xsd:string\">" + hmac + "</hmac><idUser xsi:type=\"xsd:int\">" + idUser + "</idUser>"
                + "<message xsi:type=\"xsd:string\">" + escape(message) + "</message>"
                + "<privacyDeclarationConfirmed xsi:type=\"xsd:boolean\">true</privacyDeclarationConfirmed>"
                + "<roles xsi:type=\"ns1:Roles\"><roles xsi:type=\"enc:Array\">" + roles + "</roles></roles></return>";
    }

    /** A sum or difference in the app's own ranges, never negative, kept by its id. */
    private String getProblem() {
        boolean minus = random.nextBoolean();
        int range = random.nextDouble() < 0.70 ? 25 : 100;
        int first = random.nextInt(range) + 3;
        int second = minus ? Math.max(1, random.nextInt(first - 1)) : random.nextInt(range) + 2;
        int id = problemIds.incrementAndGet();
        answers.put(id, minus ? first - second : first + second);
        return "<return xsi:type=\"ns1:Problem\"><id xsi:type=\"xsd:int\">" + id + "</id>"
                + "<first xsi:type=\"xsd:int\">" + first + "</first><second xsi:type=\"xsd:int\">" + second + "</second>"
                + "<operator xsi:type=\"xsd:string\">" + (minus ? "-" : "+") + "</operator></return>";
    }

    private static String hmacSha256(String s, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
