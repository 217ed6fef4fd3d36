#!/usr/bin/env bash
# One-time machine setup (idempotent; CI runs it before `mvn test`).
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res >/dev/null
fi
aapt version
ls -l /usr/share/android-framework-res/framework-res.apk
