# The app's YouTube stream finder, run through Chaquopy: reads the player response a watch page
# carries and returns its direct stream URLs as the JSON text YoutubeActivity parses.
import json
import os
import re
import urllib.parse
import urllib.request


def get_download_urls(url):
    # The watch page is fetched from YOUTUBE_BASE_URL, so runs and tests can point it at a
    # stand-in site; only the given URL's path and query are kept.
    base = os.environ.get("YOUTUBE_BASE_URL", "https://www.youtube.com").rstrip("/")
    parts = urllib.parse.urlsplit(url)
    page_url = base + parts.path + ("?" + parts.query if parts.query else "")
    request = urllib.request.Request(page_url, headers={"User-Agent": "Mozilla/5.0"})
    with urllib.request.urlopen(request, timeout=30) as response:
        html = response.read().decode("utf-8", "replace")

    # The page assigns the player response as a JS object literal; raw_decode stops at its end.
    match = re.search(r"ytInitialPlayerResponse\s*=\s*", html)
    if match is None:
        raise ValueError("no player response in " + page_url)
    player, _ = json.JSONDecoder().raw_decode(html, match.end())

    details = player.get("videoDetails", {})
    streaming = player.get("streamingData", {})
    urls = []
    for fmt in streaming.get("formats", []) + streaming.get("adaptiveFormats", []):
        # Ciphered formats carry no direct url and cannot be downloaded as they are.
        if "url" not in fmt:
            continue
        resolution = fmt.get("qualityLabel") or fmt.get("audioQuality") or fmt.get("quality", "")
        urls.append({"resolution": resolution, "mime_type": fmt.get("mimeType", ""),
                     "url": fmt["url"]})
    thumbnails = details.get("thumbnail", {}).get("thumbnails") or [{}]
    return json.dumps({"title": details.get("title", ""),
                       "thumbnail": thumbnails[-1].get("url", ""), "urls": urls})
