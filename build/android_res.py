#!/usr/bin/env python3
"""Android resource step of the Maven build (aapt v1, Debian's API-29 framework).

Run by exec-maven-plugin after maven-dependency-plugin has copied every AAR into target/aars:
  1. unpacks each AAR into target/aars/<groupId>.<artifactId>/ and puts each AAR's classes.jar and libs/*.jar contents into target/classes, where javac and
     the tests see them;
  2. copies each AAR's res/ and changes what aapt v1 can't read (macros, <id>, android:* attr
     formats, fraction dimens, forward @id references, android:lStar, -v30+ folders);
  3. merges the AARs' manifests into src/main/AndroidManifest.xml (permissions and
     <application> children, ${applicationId} replaced);
  4. pins the ids of the committed R.java with a generated public.xml, runs aapt, drops aapt's
     app R (the committed one stays) and keeps each library's R, cut to the names of its R.txt;
  5. writes com/android/tools/test_config.properties so that Robolectric finds the resources.
Usage: android_res.py <project dir> [<build dir>, default <project dir>/target]
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

APP_PACKAGE = "com.syterix.injector"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
aars_dir = os.path.join(target, "aars")
work = os.path.join(target, "android")
classes_dir = os.path.join(target, "classes")
gen_dir = os.path.join(target, "generated-sources", "aapt")
app_res = os.path.join(base, "src", "main", "res")
app_assets = os.path.join(base, "src", "main", "assets")
app_manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
committed_r = os.path.join(base, "src", "main", "java", *APP_PACKAGE.split("."), "R.java")
apk = os.path.join(work, "resources.ap_")
merged_manifest = os.path.join(work, "AndroidManifest.xml")


def aar_order():
    """Unpacked AARs in the pom's order: dependents before their dependencies (aapt's leftmost -S wins)."""
    pom = open(os.path.join(base, "pom.xml"), encoding="utf-8").read()
    names = ["%s.%s" % m for m in re.findall(
        r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>[^<]+</version>\s*<type>aar</type>", pom)]
    present = []
    for f in sorted(os.listdir(aars_dir)):
        if f.endswith(".aar"):
            name = f[:-len(".aar")]
            if not os.path.isdir(os.path.join(aars_dir, name)):
                with zipfile.ZipFile(os.path.join(aars_dir, f)) as z:
                    z.extractall(os.path.join(aars_dir, name))
            present.append(name)
    ordered = [n for n in names if n in present]
    return ordered + sorted(n for n in present if n not in ordered)


def unpack_classes(aars):
    """Extracts classes.jar and libs/*.jar of each AAR once (a stamp file remembers it)."""
    os.makedirs(classes_dir, exist_ok=True)
    for name in aars:
        d = os.path.join(aars_dir, name)
        stamp = os.path.join(work, "classes-" + name + ".done")
        if os.path.exists(stamp):
            continue
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.isfile(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("/") or entry.upper().startswith("META-INF/"):
                        continue
                    z.extract(entry, classes_dir)
        open(stamp, "w").close()


def read(path):
    return open(path, encoding="utf-8").read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write(text)


def prepare_library_res(name):
    """Copies one AAR's res/ with the aapt-v1 changes; returns the copy or None when it has none."""
    src = os.path.join(aars_dir, name, "res")
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    dst = os.path.join(work, "lib-res", name)
    shutil.rmtree(dst, ignore_errors=True)
    for folder in os.listdir(src):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            continue
        shutil.copytree(os.path.join(src, folder), os.path.join(dst, folder))
    files = []
    for root, _, names in os.walk(dst):
        files += [os.path.join(root, n) for n in names if n.endswith(".xml")]
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', read(f)):
            macros[m.group(1)] = m.group(2).strip()
    lstar_declared = False
    for f in files:
        text = original = read(f)
        in_values = os.path.basename(os.path.dirname(f)).startswith("values")
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        if in_values:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

            def styleable(m):
                block = re.sub(r'<attr[^>]*name="android:[^"]+"[^>]*>',
                               lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
                return block.replace('<attr name="android:lStar"', '<attr name="android_lStar"')
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
            if 'name="android_lStar"' in text and not lstar_declared:
                text = text.replace("</resources>", '    <attr name="android_lStar" format="float"/>\n</resources>', 1)
                lstar_declared = True
        else:
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        if text != original:
            write(f, text)
    return dst


def merge_manifest(aars):
    """App manifest plus the AARs' permissions and <application> children."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    root = ET.fromstring(read(app_manifest).replace("${applicationId}", APP_PACKAGE))
    application = root.find("application")
    name_key = "{%s}name" % ANDROID_NS
    by_name = {(c.tag, c.get(name_key)): c for c in list(root) + list(application)}
    for name in aars:
        path = os.path.join(aars_dir, name, "AndroidManifest.xml")
        if not os.path.isfile(path):
            continue
        lib = ET.fromstring(read(path).replace("${applicationId}", APP_PACKAGE))
        items = [(root, c) for c in lib if c.tag in ("uses-permission", "permission")]
        lib_app = lib.find("application")
        if lib_app is not None:
            items += [(application, c) for c in lib_app]
        for parent, child in items:
            if child.get("{%s}node" % TOOLS_NS) == "remove":
                continue
            key = (child.tag, child.get(name_key))
            known = by_name.get(key)
            if known is None:
                if parent is root:
                    root.insert(list(root).index(application), child)
                else:
                    parent.append(child)
                by_name[key] = child
            else:
                have = {(c.tag, c.get(name_key)) for c in known}
                for sub in child:
                    if (sub.tag, sub.get(name_key)) not in have:
                        known.append(sub)
    for el in root.iter():
        for attr in [a for a in el.attrib if a.startswith("{%s}" % TOOLS_NS)]:
            del el.attrib[attr]
    os.makedirs(work, exist_ok=True)
    ET.ElementTree(root).write(merged_manifest, encoding="utf-8", xml_declaration=True)


def committed_entries():
    """(type, name, id) of every field of the committed R.java."""
    entries, kind = [], None
    for line in read(committed_r).splitlines():
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"public static int (\w+) = (0x[0-9a-fA-F]+);", line)
        if m and kind:
            entries.append((kind, m.group(1), m.group(2)))
    return entries


def app_resource_names():
    """Resource names present in the app's res/, by type, mapped from their R field name."""
    found = {}
    value_tags = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
                  "string-array": "array", "integer-array": "array", "array": "array",
                  "plurals": "plurals", "bool": "bool", "integer": "integer"}
    if not os.path.isdir(app_res):
        return found
    for folder in os.listdir(app_res):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(app_res, folder)):
            path = os.path.join(app_res, folder, f)
            if kind == "values":
                text = read(path)
                for m in re.finditer(r'<(string-array|integer-array|[a-z]+)\s+name="([^"]+)"', text):
                    t = value_tags.get(m.group(1))
                    if t:
                        found.setdefault(t, {})[m.group(2).replace(".", "_")] = m.group(2)
                for m in re.finditer(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                    found.setdefault(m.group(1), {})[m.group(2)] = m.group(2)
            else:
                name = f.split(".")[0]
                found.setdefault(kind, {})[name] = name
                if f.endswith(".xml"):
                    for m in re.finditer(r'@\+id/(\w+)', read(path)):
                        found.setdefault("id", {})[m.group(1)] = m.group(1)
    return found


def write_pinned_res():
    """A res overlay with public.xml (the committed ids) and the ids it pins."""
    pinned = os.path.join(work, "pinned-res", "values")
    shutil.rmtree(os.path.dirname(pinned), ignore_errors=True)
    os.makedirs(pinned)
    found = app_resource_names()
    publics, ids = [], []
    for kind, field, value in committed_entries():
        name = found.get(kind, {}).get(field)
        if name is None:
            continue
        publics.append('    <public type="%s" name="%s" id="%s"/>' % (kind, name, value))
        if kind == "id":
            ids.append('    <item type="id" name="%s"/>' % name)
    write(os.path.join(pinned, "public.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(publics))
    write(os.path.join(pinned, "pinned_ids.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(ids))
    return os.path.dirname(pinned)


def library_package(name):
    m = re.search(r'package="([^"]+)"', read(os.path.join(aars_dir, name, "AndroidManifest.xml")))
    return m.group(1)


def trim_library_r(names, package):
    """Keeps only the R fields that the R.txt of the package's AARs name (aapt writes the whole table)."""
    keep = {}
    for name in names:
        for line in read(os.path.join(aars_dir, name, "R.txt")).splitlines():
            parts = line.split()
            if len(parts) >= 3:
                keep.setdefault(parts[1], set()).add(parts[2])
    path = os.path.join(gen_dir, *package.split("."), "R.java")
    text = re.sub(r"/\*.*?\*/", "", read(path), flags=re.S)
    out, kind, skipping = [], None, False
    for line in text.splitlines():
        if skipping:
            skipping = "};" not in line
            continue
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"public static final int(\[\])? (\w+)\s*=", line)
        if m:
            if m.group(2) not in keep.get(kind, ()):
                skipping = bool(m.group(1)) and "};" not in line
                continue
        if line.strip():
            out.append(line)
    write(path, "\n".join(out) + "\n")


def newest_input(paths):
    newest = 0.0
    for p in paths:
        if os.path.isfile(p):
            newest = max(newest, os.path.getmtime(p))
        for root, _, names in os.walk(p):
            for n in names:
                newest = max(newest, os.path.getmtime(os.path.join(root, n)))
    return newest


def main():
    os.makedirs(work, exist_ok=True)
    aars = aar_order()
    unpack_classes(aars)
    inputs = [app_res, app_assets, app_manifest, committed_r, os.path.abspath(__file__), os.path.join(base, "pom.xml")]
    if os.path.isfile(apk) and os.path.isdir(gen_dir) and os.path.getmtime(apk) > newest_input(inputs):
        write_test_config()
        return
    merge_manifest(aars)
    lib_res, packages = [], []
    for name in aars:
        res = prepare_library_res(name)
        if res:
            lib_res.append(res)
        r_txt = os.path.join(aars_dir, name, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append((name, library_package(name)))
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", merged_manifest, "-I", FRAMEWORK, "-J", gen_dir, "-F", apk]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    cmd += ["-S", write_pinned_res()]
    for res in lib_res:
        cmd += ["-S", res]
    if os.path.isdir(app_assets):
        cmd += ["-A", app_assets]
    unique = sorted({p for _, p in packages if p != APP_PACKAGE})
    cmd += ["--extra-packages", ":".join(unique)]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(gen_dir, *APP_PACKAGE.split("."), "R.java"))
    for package in unique:
        trim_library_r([n for n, p in packages if p == package], package)
    write_test_config()


def write_test_config():
    props = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    write(props, "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
          % (merged_manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
