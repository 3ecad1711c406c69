#!/usr/bin/env python3
"""Android steps that Maven has no plugin for (called by the pom through antrun).

  android.py sources BUILD_DIR EXCLUDED   copy src/main/java, less R.java and the excluded files, to BUILD_DIR/app-src
  android.py resources BUILD_DIR          unpack the AARs, link src/main/res with their res through Debian's aapt,
                                          generate R, pin the first commit's ids, write Robolectric's test_config
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_ID = "com.darub.agent"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def sources(build, excluded):
    src, out = os.path.join(ROOT, "src/main/java"), os.path.join(build, "app-src")
    skip = {"com/obvalin/R.java"} | {e.strip() for e in excluded.split() if e.strip()}
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in skip:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


def unpack_aars(build):
    """Each AAR's classes.jar, libs/*.jar, res/ and manifest go to BUILD_DIR/aar/<name>."""
    aars = []
    folder = os.path.join(build, "aar-files")
    for name in sorted(os.listdir(folder)):
        out = os.path.join(build, "aar", name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(folder, name)) as z:
                for e in z.namelist():
                    if e == "classes.jar" or e == "AndroidManifest.xml" or e.startswith(("res/", "libs/")):
                        z.extract(e, out)
        aars.append(out)
    return aars


def framework_names():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+)", dump))


def sanitize(res_dir, out, fw):
    """Rewrites what Debian's aapt v1 (API 29) can't read: macros, fraction dimens, <id> tags, android:lStar,
    format on android: attrs in styleables, forward @id refs, and -v31 dirs that name newer android resources."""
    macros = {}
    for d, _, files in os.walk(res_dir):
        for f in files:
            if f.endswith(".xml") and os.path.basename(d).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(res_dir):
        sub = os.path.basename(d)
        if d == res_dir:
            continue
        newer = False
        for f in files:
            path = os.path.join(d, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            if "-v31" in sub and any(n not in fw for n in re.findall(r"@android:([a-z]+/[A-Za-z0-9_.]+)", text)) \
                    or "-v31" in sub and "android:lStar" in text:
                newer = True
                break
        if newer:
            continue
        target = os.path.join(out, sub)
        os.makedirs(target, exist_ok=True)
        for f in files:
            path = os.path.join(d, f)
            if not f.endswith(".xml"):
                shutil.copy2(path, target)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if sub.startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                text = re.sub(r'<attr (format="[^"]+" )?(name="android:[A-Za-z]+")( format="[^"]+")?', r"<attr \2", text)
            else:
                text = text.replace('"@id/', '"@+id/').replace("android:lStar", "app:android_lStar")
            open(os.path.join(target, f), "w", encoding="utf-8").write(text)


def public_xml(out_dir, res_dirs):
    """Pins the ids of the first commit's R (src/main/java/com/obvalin/R.java) that res/ still holds:
    all types but attr and anim, which aapt v1 numbers itself."""
    r_java = open(os.path.join(ROOT, "src/main/java/com/obvalin/R.java"), encoding="utf-8").read()
    held = set()
    for res in res_dirs:
        for d, _, files in os.walk(res):
            sub = os.path.basename(d).split("-")[0]
            for f in files:
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
                if sub == "values":
                    for tag, attrs in re.findall(r"<([a-z-]+)\s([^>]*)>", text):
                        name, typ = re.search(r'name="([^"]+)"', attrs), re.search(r'type="([^"]+)"', attrs)
                        if name and tag not in ("attr", "declare-styleable", "enum", "flag"):
                            tag = typ.group(1) if tag == "item" and typ else "array" if tag.endswith("array") else tag
                            held.add((tag, name.group(1)))
                else:
                    held.add((sub, f.split(".")[0]))
                    held.update(("id", n) for n in re.findall(r"@\+id/([A-Za-z0-9_]+)", text))
    names = {(t, n.replace(".", "_")): n for t, n in held}
    lines = ["<resources>"]
    for typ, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", r_java, re.S):
        if typ in ("attr", "anim", "styleable"):
            continue
        for name, value in re.findall(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", body):
            if (typ, name) in names:
                real = names[(typ, name)]
                if typ == "id":
                    lines.append('<item type="id" name="%s"/>' % real)
                lines.append('<public type="%s" name="%s" id="%s"/>' % (typ, real, value))
    lines.append("</resources>")
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    open(os.path.join(out_dir, "values", "public.xml"), "w").write("\n".join(lines) + "\n")


def resources(build):
    aars = unpack_aars(build)
    fw = framework_names()
    san = os.path.join(build, "res-san")
    shutil.rmtree(san, ignore_errors=True)
    res_args, packages = [], []
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        sanitize(app_res, os.path.join(san, "000-app"), fw)
        res_args += ["-S", os.path.join(san, "000-app")]
    for i, aar in enumerate(aars, 1):
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(san, "%03d-%s" % (i, os.path.basename(aar)))
            sanitize(res, out, fw)
            res_args += ["-S", out]
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read())
            packages.append(pkg.group(1))
    public_xml(os.path.join(san, "000-app"), [res_args[i + 1] for i in range(0, len(res_args), 2)])
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    apk = os.path.join(build, "resources.ap_")
    assets = os.path.join(ROOT, "src/main/assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, *res_args,
           "--custom-package", "com.obvalin", "--rename-manifest-package", APP_ID,
           "--extra-packages", ":".join(sorted(set(packages)) + [APP_ID]),
           "--min-sdk-version", "21", "--target-sdk-version", "34", "-J", gen, "-F", apk]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-6000:])
    # Robolectric reads the merged manifest under the app id, class names made absolute.
    merged = os.path.join(build, "merged")
    os.makedirs(merged, exist_ok=True)
    text = open(manifest, encoding="utf-8").read()
    text = re.sub(r'android:name="\.', 'android:name="com.obvalin.', text).replace('package="com.obvalin"', 'package="%s"' % APP_ID)
    open(os.path.join(merged, "AndroidManifest.xml"), "w", encoding="utf-8").write(text)
    conf = os.path.join(build, "generated-test-resources", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    open(os.path.join(conf, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.obvalin\n"
        % (os.path.join(merged, "AndroidManifest.xml"), assets, apk))


if __name__ == "__main__":
    if sys.argv[1] == "sources":
        sources(sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else "")
    else:
        resources(sys.argv[2])
