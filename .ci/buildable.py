#!/usr/bin/env python3
"""Finds which sources compile: javac over all of them, drop the files with errors, repeat.
Writes the compiler's <excludes> in pom.xml (with --write). Needs `mvn compile` (it may fail) and
`mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first; BUILD_DIR names another build folder."""
import os, re, subprocess, sys, glob, shutil
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = os.environ.get("BUILD_DIR", "target")
os.chdir(root)
cp = open(f"{build}/cp.txt").read().strip() + f":{build}/classes"
rcls = f"{build}/r-classes"
if not os.path.isdir(rcls) or os.path.getmtime(rcls) < os.path.getmtime(f"{build}/generated-sources/r"):
    shutil.rmtree(rcls, ignore_errors=True); os.makedirs(rcls)
    rs = glob.glob(f"{build}/generated-sources/r/**/*.java", recursive=True)
    subprocess.run(["javac", "-nowarn", "-proc:none", "-d", rcls, "-cp", cp] + rs, check=True)
cp += ":" + rcls
files = sorted(glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/**/*.java", recursive=True))
bad = set()
err_re = re.compile(r"^(\S+\.java):\d+: error:")
def cls(f):
    m = re.search(r"^\s*package\s+([\w.]+)\s*;", open(f, errors="replace").read(), re.M)
    return ((m.group(1) + ".") if m else "") + os.path.basename(f)[:-5]
while True:
    good = [f for f in files if f not in bad]
    out = f"{build}/buildable-out"; shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    r = subprocess.run(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                        "--release", "17", "-d", out, "-cp", cp] + good, capture_output=True, text=True)
    errs = {m.group(1) for l in r.stderr.splitlines() if (m := err_re.match(l))}
    errs = {os.path.relpath(e) for e in errs}
    if not bad:  # the first round's errors are each file's own
        open(f"{build}/buildable-errors.txt", "w").write(r.stderr)
    if not errs:
        if r.returncode != 0: print(r.stderr[-3000:]); sys.exit(1)
        break
    print(f"round: {len(good)} files, {len(errs)} with errors", file=sys.stderr)
    bad |= errs
    # files that import a dropped class by its full name fail next round anyway
    gone = {cls(f) for f in bad}
    for f in good:
        if f in bad: continue
        for imp in re.findall(r"^import\s+([\w.]+)\s*;", open(f, errors="replace").read(), re.M):
            if imp in gone: bad.add(f); break
ex = sorted(os.path.relpath(f, "src/main/java") if f.startswith("src/") else os.path.relpath(f, "stubs") for f in bad)
print(f"{len(files) - len(bad)} of {len(files)} compile; {len(bad)} excluded", file=sys.stderr)
if "--write" in sys.argv:
    pom = open("pom.xml").read()
    body = "".join(f"            <exclude>{e}</exclude>\n" for e in ex).replace("$$", "*")  # Maven reads "$$" as "$"
    pom = re.sub(r"(<excludes>\n)(.*?)([ \t]*</excludes>)", lambda m: m.group(1) + body + m.group(3), pom, count=1, flags=re.S)
    open("pom.xml", "w").write(pom)
else:
    print("\n".join(ex))
