package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the league's XML web service (iphonewebservice.asmx), which can't be had here: a
 * small HTTP server on this machine's loopback address. The app's hosts reach it as their HTTP
 * proxy (http.proxyHost and http.proxyPort), so any host is answered, by the method name at the
 * end of the path, with the records of its data file that the query selects; any other path is a
 * file beside the data file, such as an image.
 * Settings: league.data, the data file (stubs/league.xml); league.today, the day whose matches
 * GetAllDayMatches gives (the machine's date).
 * Alone: java stubs/LeagueService.java [port]
 */
public class LeagueService {

	/** Method, element of its records, and the query parameter that selects them (all when null). */
	static final String[][] SELECTIONS = {
			{ "GetLiveStream", "LiveStreamIphone", null },
			{ "GetPageDetails", "PagesIphone", "PageId" },
			{ "GetAllTeams", "TeamsIphone", null },
			{ "GetTeamById", "TeamsIphone", "TeamId" },
			{ "GetAllPlayerByTeamId", "PlayersIphone", "TeamId" },
			{ "GetPlayerById", "PlayersIphone", "PlayerId" },
			{ "GetAllDayMatches", "MatchIphone", "MatchDateOnly" },
			{ "GetAllMatchesByGroupId", "MatchIphone", "GroupId" },
			{ "GetAllMatchesByRoundId", "MatchIphone", "RoundId" },
			{ "GetNews", "NewsIphone", null },
			{ "GetNewsDetails", "NewsIphone", "NewsId" },
			{ "GetImageCategory", "ImageCategoryIphone", null },
			{ "GetVideoCategory", "VideoCategoryIphone", null },
			{ "GetImagesByCatId", "PhotoIphone", "CatId" },
			{ "GetVideosByCatId", "VedioIphone", "CatId" },
	};

	final File data;
	final String today;
	final Map<String, List<Map<String, String>>> tables = new HashMap<>();

	LeagueService(File data, String today) throws Exception {
		this.data = data;
		this.today = today;
		NodeList records = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data)
				.getDocumentElement().getChildNodes();
		for (int i = 0; i < records.getLength(); i++) {
			if (records.item(i) instanceof Element) {
				Element record = (Element) records.item(i);
				Map<String, String> fields = new LinkedHashMap<>();
				NamedNodeMap attributes = record.getAttributes();
				for (int j = 0; j < attributes.getLength(); j++) {
					Node field = attributes.item(j);
					fields.put(field.getNodeName(), field.getNodeValue());
				}
				table(record.getTagName()).add(fields);
			}
		}
	}

	/** Starts the stand-in on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port) throws Exception {
		LeagueService service = new LeagueService(
				new File(System.getProperty("league.data", "stubs/league.xml")),
				System.getProperty("league.today", LocalDate.now().toString()));
		// Without it each answer waits on the client's delayed acknowledgement.
		System.setProperty("sun.net.httpserver.nodelay", "true");
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", service::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("League service stand-in on " + server.getAddress());
	}

	List<Map<String, String>> table(String element) {
		return tables.computeIfAbsent(element, name -> new ArrayList<>());
	}

	void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String method = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = null;
		if (path.contains(".asmx/")) {
			body = answer(method, query(uri.getRawQuery()));
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		} else {
			File file = new File(data.getParentFile(), path);
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] nameAndValue = pair.split("=", 2);
				query.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
						nameAndValue.length > 1
								? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	/** The method's records as the service writes them, or null for an unknown method. */
	byte[] answer(String method, Map<String, String> query) {
		if (method.equals("GetAllTeamsOrderByGroupId")) {
			return write("TeamOrderIphone", standings(query.get("GroupId")));
		}
		for (String[] selection : SELECTIONS) {
			if (selection[0].equals(method)) {
				String wanted = method.equals("GetAllDayMatches") ? today : query.get(selection[2]);
				List<Map<String, String>> records = new ArrayList<>();
				for (Map<String, String> record : table(selection[1])) {
					if (selection[1].equals("MatchIphone")) {
						record = withTeams(record);
					}
					if (selection[2] == null || record.getOrDefault(selection[2], "").equals(wanted)) {
						records.add(record);
					}
				}
				return write(selection[1], records);
			}
		}
		return null;
	}

	Map<String, String> team(String id) {
		return table("TeamsIphone").stream().filter(team -> team.get("TeamId").equals(id))
				.findFirst().get();
	}

	/** A match with its two teams' names and logos, and the day of its date. */
	Map<String, String> withTeams(Map<String, String> match) {
		Map<String, String> filled = new LinkedHashMap<>(match);
		for (String side : new String[] { "F", "S" }) {
			Map<String, String> team = team(match.get(side + "TeamId"));
			filled.put(side + "TeamNameAr", team.get("TeamNameAr"));
			filled.put(side + "TeamNameEn", team.get("TeamNameEn"));
			filled.put(side + "TeamLargLogo", team.get("LargLogo"));
		}
		filled.put("MatchDateOnly", match.get("MatchDate").substring(0, 10));
		return filled;
	}

	/**
	 * The group's teams with their figures from the group's finished matches (a win 3 points, a
	 * draw 1), by points, then goal difference.
	 */
	List<Map<String, String>> standings(String group) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> team : table("TeamsIphone")) {
			if (!team.get("GroupId").equals(group)) {
				continue;
			}
			String id = team.get("TeamId");
			int played = 0, won = 0, lost = 0, difference = 0;
			for (Map<String, String> match : table("MatchIphone")) {
				boolean first = id.equals(match.get("FTeamId"));
				if (group.equals(match.get("GroupId")) && match.get("MatchStatusEn").equals("Finished")
						&& (first || id.equals(match.get("STeamId")))) {
					int goals = Integer.parseInt(match.get("FTeamResult"))
							- Integer.parseInt(match.get("STeamResult"));
					goals = first ? goals : -goals;
					played++;
					won += goals > 0 ? 1 : 0;
					lost += goals < 0 ? 1 : 0;
					difference += goals;
				}
			}
			Map<String, String> row = new LinkedHashMap<>();
			row.put("TeamId", id);
			row.put("TeamNameAr", team.get("TeamNameAr"));
			row.put("TeamNameEn", team.get("TeamNameEn"));
			row.put("TeamLargLogo", team.get("LargLogo"));
			row.put("PlayedNo", String.valueOf(played));
			row.put("WinNo", String.valueOf(won));
			row.put("LossNo", String.valueOf(lost));
			row.put("DrawNo", String.valueOf(played - won - lost));
			row.put("PointsNo", String.valueOf(3 * won + played - won - lost));
			row.put("GoalDifference", String.valueOf(difference));
			rows.add(row);
		}
		rows.sort(Comparator.comparing((Map<String, String> row) -> Integer.parseInt(row.get("PointsNo")))
				.thenComparing(row -> Integer.parseInt(row.get("GoalDifference"))).reversed());
		return rows;
	}

	static byte[] write(String element, List<Map<String, String>> records) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><ArrayOf")
				.append(element).append(" xmlns=\"http://tempuri.org/\">");
		for (Map<String, String> record : records) {
			xml.append('<').append(element).append('>');
			for (Map.Entry<String, String> field : record.entrySet()) {
				xml.append('<').append(field.getKey()).append('>')
						.append(field.getValue().replace("&", "&amp;").replace("<", "&lt;")
								.replace(">", "&gt;"))
						.append("</").append(field.getKey()).append('>');
			}
			xml.append("</").append(element).append('>');
		}
		return xml.append("</ArrayOf").append(element).append('>').toString()
				.getBytes(StandardCharsets.UTF_8);
	}
}
