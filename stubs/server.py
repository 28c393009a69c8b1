#!/usr/bin/env python3
"""Stand-in server for the hosts that SurfSpots calls and that can't be had here: its own server
(continents.php, countries.php, zones.php, spots.php), the forecast API (forecast10day) and the
photo host. It serves from a data file (stubs/data.json, or the file given as argument) on
127.0.0.1:80, whatever the Host header; stubs/hosts points the names at this machine."""
import datetime, json, math, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
DATA = json.load(open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, "data.json")))
CONDITIONS = {"chanceflurries": "Chance of Flurries", "chancerain": "Chance of Rain",
              "chancesleet": "Chance of Sleet", "chancesnow": "Chance of Snow",
              "chancetstorms": "Chance of a Thunderstorm", "clear": "Clear", "cloudy": "Cloudy",
              "flurries": "Flurries", "fog": "Fog", "hazy": "Haze", "mostlycloudy": "Mostly Cloudy",
              "mostlysunny": "Mostly Sunny", "partlycloudy": "Partly Cloudy",
              "partlysunny": "Partly Sunny", "rain": "Rain", "sleet": "Sleet", "snow": "Snow",
              "sunny": "Sunny", "tstorms": "Thunderstorm"}
ICONS = sorted(CONDITIONS)
DIRECTIONS = ["N", "NE", "E", "SE", "S", "SW", "W", "NW"]


def number(query, name):
    try:
        return float(query[name][0])
    except (KeyError, ValueError):
        return None


def matching(items, key, value):
    return [item for item in items if value is not None and item.get(key, 0) == value]


def distance(spot, lat, lon):
    """Great-circle distance in km."""
    p1, p2 = math.radians(lat), math.radians(spot["LATITUDE"])
    dl = math.radians(spot["LONGITUDE"] - lon)
    c = math.sin(p1) * math.sin(p2) + math.cos(p1) * math.cos(p2) * math.cos(dl)
    return 6371 * math.acos(max(-1.0, min(1.0, c)))


def spots(query):
    if "spot_id" in query:
        found = matching(DATA["spots"], "ID", number(query, "spot_id"))
        return found[0] if found else None
    if "spot_name" in query:
        text = query["spot_name"][0].lower()
        return [s for s in DATA["spots"] if text in s["NAME"].lower()]
    if "lat" in query and "lon" in query:
        lat, lon = number(query, "lat"), number(query, "lon")
        if lat is None or lon is None:
            return []
        return sorted(DATA["spots"], key=lambda s: distance(s, lat, lon))
    if "zone_id" in query:
        return matching(DATA["spots"], "ZONE_ID", number(query, "zone_id"))
    return matching(matching(DATA["spots"], "ZONE_ID", 0), "COUNTRY_ID", number(query, "country_id"))


def zones(query):
    if "zone_id" in query:
        return matching(DATA["zones"], "PARENT_ZONE_ID", number(query, "zone_id"))
    top = matching(DATA["zones"], "PARENT_ZONE_ID", 0)
    return matching(top, "COUNTRY_ID", number(query, "country_id"))


def wind(kph, degrees):
    return {"dir": DIRECTIONS[int((degrees + 22.5) % 360 // 45)], "degrees": degrees,
            "kph": kph, "mph": round(kph * 0.621)}


def forecast(lat, lon):
    """Ten days from today: warmer near the equator and in the local summer, icons and winds
    varying with the place and the day."""
    days = []
    today = datetime.date.today()
    for i in range(10):
        day = today + datetime.timedelta(days=i)
        season = math.cos(2 * math.pi * (day.timetuple().tm_yday - 196) / 365.25)
        if lat < 0:
            season = -season
        swing = math.sin(lat * 3 + lon + day.toordinal() * 0.7)
        high = round(32 - abs(lat) * 0.3 + season * min(abs(lat), 50) * 0.2 + 3 * swing)
        low = high - 5 - round(3 * abs(math.cos(lon + day.toordinal())))
        icon = ICONS[int(abs(math.sin(lat * 12.9 + lon * 78.2 + day.toordinal())) * 4375) % len(ICONS)]
        kph = 5 + round(20 * abs(swing))
        degrees = int(abs(lon * 11 + day.toordinal() * 37)) % 360
        days.append({"conditions": CONDITIONS[icon], "icon": icon,
                     "icon_url": "http://api.wunderground.com/icons/%s.gif" % icon,
                     "high": {"celsius": high, "fahrenheit": round(high * 9 / 5 + 32)},
                     "low": {"celsius": low, "fahrenheit": round(low * 9 / 5 + 32)},
                     "avewind": wind(kph, degrees), "maxwind": wind(kph + 10, degrees),
                     "date": {"day": day.day, "month": day.month, "year": day.year}})
    return {"forecast": {"simpleforecast": {"forecastday": days}}}


class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        name = url.path.rsplit("/", 1)[-1]
        if name == "continents.php":
            body = DATA["continents"]
        elif name == "countries.php":
            body = matching(DATA["countries"], "CONTINENT_ID", number(query, "continent_id"))
        elif name == "zones.php":
            body = zones(query)
        elif name == "spots.php":
            body = spots(query)
        elif "/forecast10day/q/" in url.path and name.endswith(".json"):
            try:
                lat, lon = (float(v) for v in name[:-5].split(","))
            except ValueError:
                return self.send_error(404)
            body = forecast(lat, lon)
        else:
            return self.send_file(url.path)
        if body is None:
            return self.send_error(404)
        self.send(json.dumps(body).encode(), "application/json")

    def send_file(self, path):
        file = os.path.normpath(os.path.join(FILES, path.lstrip("/")))
        if not file.startswith(FILES + os.sep) or not os.path.isfile(file):
            return self.send_error(404)
        with open(file, "rb") as f:
            self.send(f.read(), "image/png" if file.endswith(".png") else "application/octet-stream")

    def send(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
