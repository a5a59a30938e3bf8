#!/usr/bin/env python3
"""The older app's referential database (its asset ratp.db, which DatabaseHelper copies at the first start):
its network (groups of lines, lines with their colour and the name of their two ends, two directions a line, stop areas with their place on the
schematic plan, the stop points of each line and direction, its terminus left out) from the backend stand-in's network.json, the same city
as the current app's, and the user's empty tables (bookmarks, schedule bookmarks, searches, history, alerts, user).
   referential.py NETWORK_JSON OUT_DB"""
import json
import sqlite3
import sys
import unicodedata
import os
import re

# the older app's groups of lines (StopPlace.GROUP_ORDER: 1 metro, 2 RER, 3 SNCF, 4 tramway, 5 bus, 6 noctilien)
GROUPS = [(1, 'Métro', 'METRO'), (2, 'RER', 'RER'), (3, 'Transilien', 'TRAIN'), (4, 'Tramway', 'TRAM'),
          (5, 'Bus', 'BUS'), (6, 'Noctilien', 'NOCTILIEN')]


def normalize(text):
    """As com.lansavo.ratp.util.TextUtils.normalize: no accents, lower case, words of letters and digits."""
    s = unicodedata.normalize('NFD', text or '')
    s = ''.join(c for c in s if not unicodedata.combining(c)).lower()
    return re.sub(r'[^a-z0-9]+', ' ', s).strip()


SCHEMA = '''
CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE group_of_lines (_id INTEGER PRIMARY KEY, name TEXT, name_normalized TEXT);
CREATE TABLE line (_id INTEGER PRIMARY KEY, name TEXT, name_normalized TEXT, code TEXT, group_of_lines_id INTEGER,
  R INTEGER, V INTEGER, B INTEGER);
CREATE TABLE direction (_id INTEGER PRIMARY KEY, name TEXT, name_normalized TEXT, line_id INTEGER);
CREATE TABLE stoparea (_id INTEGER PRIMARY KEY, name TEXT, name_normalized TEXT, latitude REAL, longitude REAL,
  x REAL, y REAL);
CREATE TABLE stoppoint_in_direction (_id INTEGER PRIMARY KEY, latitude REAL, longitude REAL, stoparea_id INTEGER,
  line_id INTEGER, direction_id INTEGER);
CREATE TABLE poi (_id INTEGER PRIMARY KEY, api_id TEXT, name TEXT, name_normalized TEXT, latitude REAL,
  longitude REAL, type INTEGER);
CREATE TABLE exit (_id INTEGER PRIMARY KEY, latitude REAL, longitude REAL, network_type INTEGER, hopper_type INTEGER,
  circulation INTEGER, displayed_symbol INTEGER, name TEXT, exit_number TEXT, street_side INTEGER,
  touristic_info TEXT, other TEXT, stoparea_id INTEGER);
CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, value TEXT, name TEXT, deleted INTEGER DEFAULT 0,
  megalo_id INTEGER DEFAULT 0, is_home INTEGER DEFAULT 0, is_work INTEGER DEFAULT 0, ordre INTEGER DEFAULT 0);
CREATE TABLE schedule_bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, ordre INTEGER DEFAULT 0, address_id INTEGER,
  stopplace_id INTEGER, line_id INTEGER, direction_id INTEGER, deleted INTEGER DEFAULT 0, megalo_id INTEGER DEFAULT 0);
CREATE TABLE search_bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, search_type TEXT, type TEXT,
  value TEXT, lat REAL, long REAL, deleted INTEGER DEFAULT 0, megalo_id INTEGER DEFAULT 0);
CREATE TABLE historics (_id INTEGER PRIMARY KEY AUTOINCREMENT, origin TEXT, origin_lat REAL, origin_lon REAL,
  destination TEXT, dest_lat REAL, dest_lon REAL, megalo_id INTEGER DEFAULT 0);
CREATE TABLE alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT, ordre INTEGER DEFAULT 0, line TEXT, days TEXT,
  start_hour TEXT, end_hour TEXT, start_hour_b TEXT, end_hour_b TEXT, deleted INTEGER DEFAULT 0,
  megalo_id INTEGER DEFAULT 0, dirty INTEGER DEFAULT 0);
CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, login TEXT, firstname TEXT, lastname TEXT, civility TEXT,
  email TEXT, birthdate TEXT, address_1 TEXT, address_2 TEXT, address_3 TEXT, address_postal_code TEXT,
  address_city TEXT, landphone_number TEXT, cellphone_number TEXT, navigo_number TEXT, transport_type INTEGER,
  transport_card INTEGER, usage_frequency INTEGER, mute_alerts INTEGER, optin_info INTEGER,
  optin_news_letter INTEGER, optin_alert INTEGER, alerting_email TEXT, cgu INTEGER DEFAULT 0, created_at TEXT, updated_at TEXT,
  is_dirty INTEGER DEFAULT 0, sicrit TEXT);
'''


def build(network_path, out):
    network = json.load(open(network_path, encoding='utf-8'))
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.executescript(SCHEMA)
    db.execute('INSERT INTO android_metadata VALUES (?)', ('fr_FR',))
    group_of = {}
    for gid, name, mode in GROUPS:
        db.execute('INSERT INTO group_of_lines VALUES (?, ?, ?)', (gid, name, normalize(name)))
        group_of[mode] = gid
    stations = {s['id']: s for s in network['stations']}
    # x, y: the stop's place on the schematic plan, in fractions of its size (0: none), the network's bounds inside
    lats, lons = [s['lat'] for s in network['stations']], [s['lon'] for s in network['stations']]
    for s in network['stations']:
        db.execute('INSERT INTO stoparea VALUES (?, ?, ?, ?, ?, ?, ?)',
                   (s['id'], s['name'], normalize(s['name']), s['lat'], s['lon'],
                    0.1 + 0.8 * (s['lon'] - min(lons)) / (max(lons) - min(lons)),
                    0.1 + 0.8 * (max(lats) - s['lat']) / (max(lats) - min(lats))))
    direction_id = 0
    point_id = 0
    for line in network['lines']:
        color = int(line.get('color', '000000'), 16)
        # its id in this referential (olderId, where the app's rules name one) and its name, its two ends
        line_id = line.get('olderId', line['id'])
        name = stations[line['stations'][0]]['name'] + ' / ' + stations[line['stations'][-1]]['name']
        db.execute('INSERT INTO line VALUES (?, ?, ?, ?, ?, ?, ?, ?)',
                   (line_id, name, normalize(name), line['code'], group_of.get(line['mode'], 5),
                    color >> 16, (color >> 8) & 0xFF, color & 0xFF))
        ends = [line['stations'][-1], line['stations'][0]]
        for end in ends:
            direction_id += 1
            name = stations[end]['name']
            db.execute('INSERT INTO direction VALUES (?, ?, ?, ?)', (direction_id, name, normalize(name), line_id))
            for sid in line['stations']:
                if sid == end:  # the terminus has no departure towards itself
                    continue
                point_id += 1
                s = stations[sid]
                db.execute('INSERT INTO stoppoint_in_direction VALUES (?, ?, ?, ?, ?, ?)',
                           (point_id, s['lat'], s['lon'], sid, line_id, direction_id))
    db.execute('PRAGMA user_version = 1')
    db.commit()
    db.close()


if __name__ == '__main__':
    build(sys.argv[1], sys.argv[2])
