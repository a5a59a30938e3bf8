"""Stand-in backend (not app code): writes the referential database (ReferentialDatabase's Room
schema, version 1) holding the stations and lines of network.json.

  python3 stubs/backend/build_referential.py              # src/main/assets/databases/ref.<shipped>.db
  python3 stubs/backend/build_referential.py OUT.db        # any path (the server uses this for newer versions)
"""
import os
import sqlite3
import sys

sys.dont_write_bytecode = True  # no __pycache__ beside the sources
import network

# ReferentialDatabase_Impl.createAllTables, as Room checks it (identity hash and tables)
IDENTITY_HASH = "a1a4ee92d6a3898ad608e21732de13b2"
SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `direction` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `line_id` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`line_id`) REFERENCES `line`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE TABLE IF NOT EXISTS `exit` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `network_type` INTEGER NOT NULL, `hopper_type` INTEGER NOT NULL, `circulation` INTEGER NOT NULL, `displayed_symbol` INTEGER NOT NULL, `name` TEXT, `exit_number` INTEGER NOT NULL, `street_side` INTEGER NOT NULL, `touristic_info` TEXT, `other` TEXT, `stoparea_id` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
    "CREATE TABLE IF NOT EXISTS `facility` (`stop_area_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`stop_area_id`) REFERENCES `stoparea`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE TABLE IF NOT EXISTS `facility_attribute` (`facility_id` INTEGER NOT NULL, `attrib_name` TEXT NOT NULL, `attrib_value` TEXT, PRIMARY KEY(`facility_id`, `attrib_name`), FOREIGN KEY(`facility_id`) REFERENCES `facility`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE INDEX IF NOT EXISTS `index_facility_attribute_facility_id` ON `facility_attribute` (`facility_id`)",
    "CREATE TABLE IF NOT EXISTS `group_of_lines` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `group_svg_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`group_svg_id`) REFERENCES `svg`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE TABLE IF NOT EXISTS `line` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `code` TEXT NOT NULL, `R` INTEGER NOT NULL, `V` INTEGER NOT NULL, `B` INTEGER NOT NULL, `group_of_lines_id` INTEGER NOT NULL, `line_svg_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`line_svg_id`) REFERENCES `svg`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`group_of_lines_id`) REFERENCES `group_of_lines`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE TABLE IF NOT EXISTS `poi` (`name` TEXT, `name_normalized` TEXT, `latitude` REAL, `longitude` REAL, `type` INTEGER NOT NULL, `api_id` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
    "CREATE TABLE IF NOT EXISTS `stoparea` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `x` REAL, `y` REAL, `city_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`city_id`) REFERENCES `city`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE TABLE IF NOT EXISTS `stoppoint_in_direction` (`latitude` REAL, `longitude` REAL, `line_id` INTEGER NOT NULL, `stoparea_id` INTEGER NOT NULL, `direction_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`stoparea_id`) REFERENCES `stoparea`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`line_id`) REFERENCES `line`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
    "CREATE TABLE IF NOT EXISTS `city` (`town` TEXT, `postcode` TEXT, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
    "CREATE TABLE IF NOT EXISTS `svg` (`type` TEXT NOT NULL, `svg_code` TEXT NOT NULL, `svg_content` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
]
ROOM_VERSION = 1


def pictogram(text, fill, text_fill):
    return ('<svg xmlns="http://www.w3.org/2000/svg" width="40" height="40" viewBox="0 0 40 40">'
            f'<circle cx="20" cy="20" r="19" fill="#{fill}"/>'
            f'<text x="20" y="26" font-size="16" font-family="sans-serif" text-anchor="middle" fill="#{text_fill}">{text}</text></svg>')


def build(net, path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in SCHEMA:
        db.execute(sql)
    db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", (IDENTITY_HASH,))
    db.execute("CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT)")
    db.execute("INSERT INTO android_metadata VALUES (?)", ("fr_FR",))
    for c in net.cities.values():
        db.execute("INSERT INTO city (town, postcode, _id) VALUES (?, ?, ?)", (c["name"], c["postcode"], c["id"]))
    # svg ids: a group's is its id, a line's is 1000 + its id
    for gid, gname in network.GROUP_NAMES.items():
        db.execute("INSERT INTO svg (type, svg_code, svg_content, _id) VALUES (?, ?, ?, ?)",
                   ("group_of_lines", gname, pictogram(gname[0], "1E1E50", "FFFFFF"), gid))
        db.execute("INSERT INTO group_of_lines (name, name_normalized, group_svg_id, _id) VALUES (?, ?, ?, ?)",
                   (gname, network.normalize(gname), gid, gid))
    for s in net.stations.values():
        db.execute("INSERT INTO stoparea (name, name_normalized, latitude, longitude, x, y, city_id, _id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                   (s["name"], network.normalize(s["name"]), s["lat"], s["lon"], s["lon"], s["lat"], s["city"], s["id"]))
    spid = 1
    for line in net.lines.values():
        col = line["color"]
        r, v, b = int(col[0:2], 16), int(col[2:4], 16), int(col[4:6], 16)
        svg_id = 1000 + line["id"]
        db.execute("INSERT INTO svg (type, svg_code, svg_content, _id) VALUES (?, ?, ?, ?)",
                   ("line", line["code"], pictogram(line["code"], col, line["textColor"]), svg_id))
        db.execute("INSERT INTO line (name, name_normalized, code, R, V, B, group_of_lines_id, line_svg_id, _id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                   (line["name"], network.normalize(line["name"]), line["code"], r, v, b, net.group_id(line), svg_id, line["id"]))
        for did, terminus, _ in net.directions(line):
            name = net.stations[terminus]["name"]
            db.execute("INSERT INTO direction (name, name_normalized, line_id, _id) VALUES (?, ?, ?, ?)",
                       (name, network.normalize(name), line["id"], did))
        for sid in line["stations"]:
            s = net.stations[sid]
            # direction 0: the stop point serves every direction of its line
            db.execute("INSERT INTO stoppoint_in_direction (latitude, longitude, line_id, stoparea_id, direction_id, _id) VALUES (?, ?, ?, ?, ?, ?)",
                       (s["lat"], s["lon"], line["id"], sid, 0, spid))
            spid += 1
    for i, p in enumerate(net.pois, start=1):
        db.execute("INSERT INTO poi (name, name_normalized, latitude, longitude, type, api_id, _id) VALUES (?, ?, ?, ?, ?, ?, ?)",
                   (p["name"], network.normalize(p["name"]), p["lat"], p["lon"], 0, p["id"], i))
    db.execute(f"PRAGMA user_version = {ROOM_VERSION}")
    db.commit()
    db.execute("VACUUM")
    db.close()


def main():
    net = network.load()
    if len(sys.argv) > 1:
        out = sys.argv[1]
    else:
        root = os.path.dirname(os.path.dirname(network.HERE))
        out = os.path.join(root, "src", "main", "assets", "databases", f"ref.{net.data['referential']['shipped']}.db")
    build(net, out)
    print(out)


if __name__ == "__main__":
    main()
