#!/usr/bin/env python3
"""Stand-in for the app's real backend, which can't be had here: the routes the app calls, on 127.0.0.1,
for the accounts given on the command line; an analysis costs one from the quota.
Usage: python3 stubs/backend.py --port 8787 --account EMAIL:TOKEN:QUOTA [--account ...]
"""
import argparse, base64, json, re, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PRESSING = ("urgent", "immédiat", "vite", "bloqué", "suspendu", "cliquez", "colis", "amende")
ACCOUNTS, REPORTS = {}, {}


def rate(text):
    """Score 0-100 from links, phone numbers and pressing words; the verdict follows the score."""
    text = text.lower()
    score = min(100, 40 * bool(re.search(r"https?://|www\.", text))
                + 30 * bool(re.search(r"\+?\d(?:[ .-]?\d){8,}", text))
                + 15 * sum(word in text for word in PRESSING))
    return {"verdict": "danger" if score >= 70 else "suspect" if score >= 40 else "safe", "score": score}


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        report = REPORTS.get(self.path.removeprefix("/r/"))
        self.reply(200, report) if report else self.reply(404, {"error": "Rapport introuvable"})

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        key = (body.get("email"), body.get("token"))
        route = self.path.removeprefix("/v1/sms/")
        if key not in ACCOUNTS:
            return self.reply(401, {"error": "E-mail ou token invalide"})
        if route == "quota":
            return self.reply(200, {"remaining": ACCOUNTS[key]})
        if route == "share":
            REPORTS[report_id := uuid.uuid4().hex] = body.get("result") or {}
            return self.reply(200, {"url": f"http://{self.headers['Host']}/r/{report_id}"})
        if route in ("analyze", "analyze-whatsapp"):
            text = str(body.get("content", ""))
        elif route == "analyze-image":  # the printable runs in the decoded bytes
            text = " ".join(run.decode() for run in re.findall(rb"[\x20-\x7e]{4,}", base64.b64decode(body.get("image", ""))))
        else:
            return self.reply(404, {"error": "Route inconnue"})
        if ACCOUNTS[key] <= 0:
            return self.reply(402, {"error": "Quota d'analyses épuisé"})
        ACCOUNTS[key] -= 1
        self.reply(200, rate(text))


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8787)
    parser.add_argument("--account", action="append", default=[], help="EMAIL:TOKEN:QUOTA")
    args = parser.parse_args()
    for account in args.account:
        email, token, quota = account.rsplit(":", 2)
        ACCOUNTS[(email, token)] = int(quota)
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()
