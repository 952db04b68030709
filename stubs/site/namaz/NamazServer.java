// Stand-in for the prayer-times site that VrNam_MainActivity reads (http://shuroiulamo.tj/tj/namaz),
// which can't be had here. It serves /tj/namaz as an HTML table of this month's days from namaz.tsv
// beside it (a date, then six "HH:MM - HH:MM" ranges), with the current date's row marked "today";
// any other path gets 404. It listens on 127.0.0.1 only; the app reaches it through the JVM's
// http.proxyHost=127.0.0.1 and http.proxyPort. Run: java stubs/site/namaz/NamazServer.java PORT
package namaz;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.util.List;

public class NamazServer {

    static final String[] WEEKDAYS = {"Душанбе", "Сешанбе", "Чоршанбе", "Панҷшанбе", "Ҷумъа", "Шанбе", "Якшанбе"};

    public static HttpServer start(int port, Path table, Clock clock) throws IOException {
        List<String> lines = Files.readAllLines(table, StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/tj/namaz");
            byte[] body = (found ? page(lines, LocalDate.now(clock)) : "Not found")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** One row a day of today's month: day, date, weekday, then the six ranges of the data file. */
    static String page(List<String> lines, LocalDate today) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<title>Вақти намоз</title></head><body>\n<table>\n<tr><th>№</th><th>Рӯз</th>");
        for (String head : lines.get(0).split("\t")) {
            html.append("<th>").append(head).append("</th>");
        }
        html.append("</tr>\n");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t");
            int month = Integer.parseInt(cells[0].substring(0, 2));
            int day = Integer.parseInt(cells[0].substring(3, 5));
            if (month != today.getMonthValue() || day > today.lengthOfMonth()) {
                continue;
            }
            LocalDate date = today.withDayOfMonth(day);
            html.append(date.equals(today) ? "<tr class=\"today\">" : "<tr>")
                    .append("<td>").append(day).append("</td>")
                    .append("<td>").append(WEEKDAYS[date.getDayOfWeek().getValue() - 1]).append("</td>")
                    .append("<td>").append(String.format("%02d.%02d.%d", day, month, date.getYear())).append("</td>");
            for (int i = 1; i < cells.length; i++) {
                html.append("<td>").append(cells[i]).append("</td>");
            }
            html.append("</tr>\n");
        }
        return html.append("</table>\n</body></html>\n").toString();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/site/namaz/namaz.tsv"), Clock.systemDefaultZone());
        System.out.println("Serving http://shuroiulamo.tj/tj/namaz as a proxy on 127.0.0.1:" + port);
    }
}
