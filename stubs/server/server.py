#!/usr/bin/env python3
"""Stand-in for the app's server, for running the app on this machine.

It answers the calls of com.obdara.app.ServerAPI from a release description (a JSON file in the
shape of UpdateMode: code, msg, datas, inject), serves the files in the description's folder
under /files/, and prints every call it gets with its values, so that what the app reports is
seen here. A file name in datas.path, datas.opencon, inject.cssurl or inject.jsurl that is not
a URL is taken as one of those files.

    python3 stubs/server/server.py [RELEASE.json] [--port 18080]
"""
import argparse
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

FILE_FIELDS = (("datas", "path"), ("datas", "opencon"), ("inject", "cssurl"), ("inject", "jsurl"))


def answer(release, base):
    """The update answer: the release, with its file names turned into this server's URLs."""
    result = json.loads(json.dumps(release))
    for section, field in FILE_FIELDS:
        value = (result.get(section) or {}).get(field)
        if value and "://" not in value:
            result[section][field] = base + "/files/" + value
    return result


def make_handler(release, folder):
    class Handler(BaseHTTPRequestHandler):
        def send(self, status, body, content_type="application/json; charset=utf-8"):
            self.send_response(status)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

        def send_json(self, value):
            self.send(200, json.dumps(value, ensure_ascii=False).encode("utf-8"))

        def record(self, values):
            print(self.command, urlsplit(self.path).path, json.dumps(values, ensure_ascii=False), flush=True)

        def do_GET(self):
            url = urlsplit(self.path)
            self.record(dict(parse_qsl(url.query)))
            if url.path == "/api/update":
                self.send_json(answer(release, "http://" + self.headers["Host"]))
            elif url.path == "/api/config":
                self.send_json({"code": "200", "msg": "", "datas": {}})
            elif url.path.startswith("/files/"):
                name = os.path.basename(url.path)
                path = os.path.join(folder, name)
                if name and os.path.isfile(path):
                    with open(path, "rb") as f:
                        self.send(200, f.read(), "application/octet-stream")
                else:
                    self.send(404, b"not found", "text/plain")
            else:
                self.send(404, b"not found", "text/plain")

        def do_POST(self):
            length = int(self.headers.get("Content-Length") or 0)
            self.record(dict(parse_qsl(self.rfile.read(length).decode("utf-8"))))
            self.send_json({"code": "200", "msg": "ok"})

        def log_message(self, format, *args):
            pass

    return Handler


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in for the app's server.")
    parser.add_argument("release", nargs="?", default=os.path.join(here, "release.json"))
    parser.add_argument("--port", type=int, default=18080)
    args = parser.parse_args()
    with open(args.release, encoding="utf-8") as f:
        release = json.load(f)
    server = ThreadingHTTPServer(("localhost", args.port), make_handler(release, os.path.dirname(os.path.abspath(args.release))))
    print("serving", args.release, "on port", args.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
