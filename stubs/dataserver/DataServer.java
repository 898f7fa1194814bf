/*
 * Serves the app's data requests from one local HTTPS server, whose key pair keytool writes into
 * the trust-store file when that file is missing. start stops any server that another load of this
 * class left in the system properties before binding a new one to the address of the first host
 * name. handle picks the answer by request path: it records registration queries in registrations
 * and returns remote_config.json as stored. It builds the latest draw, histories, shops and
 * statistics (XML, or a PNG bar chart) for the last n draws by reading draws.csv and shops.csv
 * from dataDir again on every request. Unknown paths get 404, and a failure while building an
 * answer gets 500.
 */
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the lottery's data servers (lotto-data.example, apps.lotto-data.example,
 * data.lottery.example, apps.lotto-stats.example, apps.example): one HTTPS server on this machine
 * that answers every path the app requests, computing each answer from the data files in
 * stubs/data (draws.csv, shops.csv, remote_config.json). The JVM maps the host names to this
 * machine with -Djdk.net.hosts.file and trusts the certificate, which keytool makes at the first
 * start into the file named by -Djavax.net.ssl.trustStore.
 */
public final class DataServer {
    public static final String[] HOSTS = {"lotto-data.example", "apps.lotto-data.example",
            "data.lottery.example", "apps.lotto-stats.example", "apps.example"};
    private static final String PASSWORD = "changeit";
    private static final String RUNNING = "dataserver.running";
    private static final Pattern COUNTED =
            Pattern.compile("/android/biglotto/xml/(history_draworder_|history|hotcool_|new_bigchart|oddeven_|shops_)(\\d+)\\.(xml|png)");

    /** The registration calls received, each as its decoded query parameters. */
    public static final List<Map<String, String>> registrations =
            Collections.synchronizedList(new ArrayList<>());
    /** The folder of the data files; a test may point it at files of its own. */
    public static File dataDir = new File(System.getProperty("dataserver.dir", "stubs/data"));
    private static HttpsServer server;

    private DataServer() {
    }

    /** Starts the server once, on the port of -Ddataserver.port (443 by default). */
    public static synchronized void start() throws Exception {
        // The running server is kept in the system properties, which all class loaders share:
        // each Robolectric sandbox loads this class anew, and the one that starts last serves.
        Object running = System.getProperties().get(RUNNING);
        if (running != null && running == server) {
            return;
        }
        if (running instanceof HttpsServer) {
            ((HttpsServer) running).stop(0);
        }
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "target/dataserver.p12"));
        if (!store.exists()) {
            makeCertificate(store);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        int port = Integer.getInteger("dataserver.port", 443);
        // On the address the hosts file gives the data servers' names.
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOSTS[0]), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", DataServer::handle);
        https.start();
        server = https;
        System.getProperties().put(RUNNING, https);
    }

    private static void makeCertificate(File store) throws Exception {
        store.getAbsoluteFile().getParentFile().mkdirs();
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HOSTS) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        }
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "dataserver", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + HOSTS[0], "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD)
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "text/xml; charset=utf-8";
        try {
            Matcher m = COUNTED.matcher(path);
            if (path.equals("/android/biglotto/xml/latest.xml")) {
                body = xml(latest());
            } else if (path.equals("/android/biglotto/admin/regAndroid.php")) {
                registrations.add(query(exchange.getRequestURI().getRawQuery()));
                body = "OK".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.equals("/android/biglotto/remote_config.json")) {
                body = Files.readAllBytes(new File(dataDir, "remote_config.json").toPath());
                type = "application/json";
            } else if (path.equals("/android/biglotto/xml/comb2.xml")) {
                body = xml(Stats.pairs(draws()));
            } else if (m.matches()) {
                int n = Integer.parseInt(m.group(2));
                switch (m.group(1)) {
                    case "history":
                        body = xml(history(n, false));
                        break;
                    case "history_draworder_":
                        body = xml(history(n, true));
                        break;
                    case "hotcool_":
                        body = xml(Stats.hotCool(draws(), n));
                        break;
                    case "new_bigchart":
                        body = chart(Stats.counts(draws(), n));
                        type = "image/png";
                        break;
                    case "oddeven_":
                        body = xml(Stats.oddEven(draws(), n));
                        break;
                    default:
                        body = xml(shops(n));
                        break;
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One draw of draws.csv. */
    public static final class Draw {
        public String no;
        public String date;
        /** The six balls in draw order. */
        public int[] order;
        public int special;
        /** Prize amounts and winner counts of the eight classes; empty when not known yet. */
        public String[] prizes;
        public String[] winners;

        public int[] sorted() {
            int[] balls = order.clone();
            Arrays.sort(balls);
            return balls;
        }
    }

    /** All draws, oldest first. */
    public static List<Draw> draws() throws IOException {
        List<Draw> draws = new ArrayList<>();
        for (String[] f : rows("draws.csv")) {
            Draw d = new Draw();
            d.no = f[0];
            d.date = f[1];
            d.order = new int[6];
            for (int i = 0; i < 6; i++) {
                d.order[i] = Integer.parseInt(f[2 + i]);
            }
            d.special = Integer.parseInt(f[8]);
            d.prizes = Arrays.copyOfRange(f, 9, Math.min(f.length, 17));
            d.winners = f.length > 17 ? Arrays.copyOfRange(f, 17, 25) : new String[0];
            draws.add(d);
        }
        return draws;
    }

    /** The last n draws, newest first. */
    public static List<Draw> last(List<Draw> draws, int n) {
        List<Draw> last = new ArrayList<>(draws.subList(Math.max(0, draws.size() - n), draws.size()));
        Collections.reverse(last);
        return last;
    }

    private static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, file).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split(",", -1));
            }
        }
        return rows;
    }

    private static String latest() throws IOException {
        List<Draw> draws = draws();
        Draw d = draws.get(draws.size() - 1);
        boolean known = d.prizes.length == 8 && !d.prizes[0].isEmpty();
        StringBuilder x = new StringBuilder("<latest><draw>");
        el(x, "updated", known ? "1" : "0");
        el(x, "drawno", d.no);
        el(x, "date", d.date);
        int[] sorted = d.sorted();
        for (int i = 0; i < 6; i++) {
            el(x, "no" + (i + 1), ball(sorted[i]));
        }
        el(x, "spec", ball(d.special));
        for (int i = 0; i < 6; i++) {
            el(x, "sno" + (i + 1), ball(d.order[i]));
        }
        for (int i = 0; i < 8; i++) {
            el(x, "winner" + (i + 1), known ? d.winners[i] : "");
            el(x, "prize" + (i + 1), known ? d.prizes[i] : "");
        }
        return x.append("</draw></latest>").toString();
    }

    private static String history(int n, boolean drawOrder) throws IOException {
        // Oldest first: the app reverses the list where SORTED_BY_ASCENDING is off.
        List<Draw> draws = last(draws(), n);
        Collections.reverse(draws);
        StringBuilder x = new StringBuilder("<history>");
        int id = 0;
        for (Draw d : draws) {
            x.append("<Draw id=\"").append(++id).append("\">");
            el(x, "drawNo", d.no);
            el(x, "drawDate", d.date);
            int[] balls = drawOrder ? d.order : d.sorted();
            for (int i = 0; i < 6; i++) {
                el(x, "no" + (i + 1), ball(balls[i]));
            }
            el(x, "spec", ball(d.special));
            x.append("</Draw>");
        }
        return x.append("</history>").toString();
    }

    private static String shops(int n) throws IOException {
        List<Draw> recent = last(draws(), n);
        List<String> numbers = new ArrayList<>();
        for (Draw d : recent) {
            numbers.add(d.no);
        }
        List<String[]> rows = rows("shops.csv");
        Collections.reverse(rows);
        StringBuilder x = new StringBuilder("<shops>");
        int id = 0;
        for (String[] f : rows) {
            if (numbers.contains(f[0])) {
                x.append("<shop id=\"").append(++id).append("\">");
                el(x, "drawno", f[0]);
                el(x, "drawdate", f[1]);
                el(x, "shopname", f[2]);
                el(x, "shopprovince", f[3]);
                el(x, "shopcity", f[4]);
                el(x, "shopadd", f[5]);
                x.append("</shop>");
            }
        }
        return x.append("</shops>").toString();
    }

    /** A bar chart of how often each number was drawn: one bar a number, its height the count. */
    private static byte[] chart(int[] counts) throws IOException {
        int max = 1;
        for (int c : counts) {
            max = Math.max(max, c);
        }
        int barWidth = 12;
        int height = 300;
        BufferedImage image = new BufferedImage(barWidth * 49 + 20, height + 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int i = 1; i <= 49; i++) {
            int h = counts[i] * height / max;
            g.setColor(i % 2 == 0 ? new Color(0x1565C0) : new Color(0xC62828));
            g.fillRect(10 + (i - 1) * barWidth, 10 + height - h, barWidth - 2, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A ball as the app shows it, in two digits. */
    static String ball(int number) {
        return String.format("%02d", number);
    }

    static void el(StringBuilder x, String name, Object value) {
        x.append('<').append(name).append('>').append(escape(String.valueOf(value)))
                .append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] xml(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
