#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric (the host here): builds, starts the stand-in
# translation server, creates the manifest's Application, launches the launcher activity (or the
# manifest activity named as the argument, e.g. DashbordScreen), lets the main looper run and
# saves a PNG of each screen it reaches under tools/app/target/screenshots.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dapp.activity="${1:-}"
