# Stand-in for the Console server: serves the version and the scanner zip, behind basic auth.
import argparse, base64, io, os, zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

p = argparse.ArgumentParser()
for o in ('--port', '--user', '--password', '--version'):
    p.add_argument(o, required=True)
a = p.parse_args()
AUTH = 'Basic ' + base64.b64encode(f'{a.user}:{a.password}'.encode()).decode()


class H(BaseHTTPRequestHandler):
    def send(self, code, body, ctype='text/plain'):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.headers.get('Authorization') != AUTH:
            return self.send(401, b'unauthorized')
        u = urlsplit(self.path)
        if u.path == '/api/v1/version':
            return self.send(200, a.version.encode())
        if u.path == '/api/v1/util/scanner' and parse_qs(u.query).get('os') == ['linux']:
            b = io.BytesIO()
            with zipfile.ZipFile(b, 'w') as z:
                z.write(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'scanner'), 'scanner')
            return self.send(200, b.getvalue(), 'application/zip')
        self.send(404, b'not found')

    def log_message(self, *args):
        pass


ThreadingHTTPServer(('127.0.0.1', int(a.port)), H).serve_forever()
