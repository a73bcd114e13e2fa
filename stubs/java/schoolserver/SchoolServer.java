// Stand-in for the school's server, which cannot be had here: it answers the app's requests from a
// data file (stubs/school-data.txt), kept in memory, where justifications change it.
// Start: java -cp target/classes schoolserver.SchoolServer [port] [data-file]
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
    private final List<String[]> records = new ArrayList<>();
    private HttpServer server;

    public SchoolServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                records.add(line.trim().split(";", -1));
            }
        }
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        new SchoolServer(args.length > 1 ? args[1] : "stubs/school-data.txt").start(port);
        System.out.println("School server stand-in on http://127.0.0.1:" + port);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] auth = find("auth");
        String expected = "Basic " + Base64.getEncoder()
                .encodeToString((auth[1] + ":" + auth[2]).getBytes(StandardCharsets.UTF_8));
        int status = 200;
        String answer;
        if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
            answer = "Method not allowed";
        } else if (!expected.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            answer = "Unauthorized";
        } else {
            answer = answer(ex.getRequestURI().getPath(), body);
            if (answer == null) {
                status = 404;
                answer = "Not found";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, String body) {
        Map<String, String> p = form(body);
        String cf = p.get("CodiceFiscale");
        switch (path) {
            case "/":
                return rootAnswer(body);
            case "/Login-EDUKIT-MS.asp":
                String[] pupil = pupil(cf, p.get("PIN"));
                return pupil == null ? "" : pupil[3] + ";" + pupil[4] + ";" + pupil[5] + ";" + pupil[6];
            case "/Materie-EDUKIT-MS.asp":
                return list("materia", cf, null, 2, 3);
            case "/Valutazioni-EDUKIT-MS.asp":
                return list("voto", cf, r -> r[2].equals(p.get("Materia")) && r[3].equals("O"), 2, 4, 5, 6);
            case "/Assenze-EDUKIT-MS.asp":
                return list("assenza", cf, null, 3, 4, 5);
            case "/Uscite-EDUKIT-MS.asp":
                return list("uscita", cf, null, 2, 3, 4);
            case "/GiustificaAssenzePersonali-EDUKIT-MS.asp":
                return list("assenza", cf, r -> r[2].equals(p.get("Periodo")) && r[5].equals("NO"), 3, 4, 5);
            case "/GiustificaRitardiPersonali-EDUKIT-MS.asp":
                return list("ritardo", cf, r -> r[2].equals(p.get("Periodo")) && r[7].equals("NO"), 3, 4, 5, 7, 6);
            case "/ConfermaGiustificazioneAssenze-EDUKIT-MS.asp":
                return justify("assenza", p, 5, p.get("Causale"), p.get("Certificato"));
            case "/ConfermaGiustificazioneRitardi-EDUKIT-MS.asp":
                return justify("ritardo", p, 7);
            default:
                return null;
        }
    }

    // The app's own request: <cf>&PIN=..&Ruolo=.. for late arrivals, <cf><subject>&PIN=.. for written grades.
    private String rootAnswer(String body) {
        int pin = body.indexOf("&PIN=");
        if (body.length() < 16 || pin < 16) {
            return "";
        }
        String cf = body.substring(0, 16);
        String subject = body.substring(16, pin);
        if (pupil(cf, form(body.substring(pin)).get("PIN")) == null) {
            return "";
        }
        if (subject.isEmpty()) {
            return list("ritardo", cf, null, 3, 4, 5);
        }
        return list("voto", cf, r -> r[2].equals(subject) && r[3].equals("S"), 2, 4, 5, 6);
    }

    private String justify(String kind, Map<String, String> p, int flag, String... details) {
        for (String[] r : records) {
            if (r[0].equals(kind) && r[1].equals(p.get("Alunno")) && r[3].equals(p.get("Giorno")) && r[flag].equals("NO")) {
                r[flag] = "SI";
                List<String> fields = new ArrayList<>(List.of(r));
                fields.add(p.get("Giustificante"));
                fields.addAll(List.of(details));
                records.set(records.indexOf(r), fields.toArray(new String[0]));
                return "OK";
            }
        }
        return "Nessuna giustificazione da registrare per il giorno " + p.get("Giorno");
    }

    private String[] pupil(String cf, String pin) {
        for (String[] r : records) {
            if (r[0].equals("alunno") && r[1].equals(cf) && r[2].equals(pin)) {
                return r;
            }
        }
        return null;
    }

    private String[] find(String kind) {
        for (String[] r : records) {
            if (r[0].equals(kind)) {
                return r;
            }
        }
        throw new IllegalStateException("no " + kind + " record in the data file");
    }

    private interface Filter {
        boolean keep(String[] record);
    }

    private String list(String kind, String cf, Filter filter, int... columns) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : records) {
            if (r[0].equals(kind) && r[1].equals(cf) && (filter == null || filter.keep(r))) {
                sb.append(sb.length() > 0 ? "*" : "");
                for (int i = 0; i < columns.length; i++) {
                    sb.append(i > 0 ? ";" : "").append(r[columns[i]]);
                }
            }
        }
        return sb.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
