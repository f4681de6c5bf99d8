#!/usr/bin/env python3
"""Links src/main/res with the resources of every unpacked AAR (target/aar/*) through Debian's aapt.

Writes the R classes of the app, of every library package and of the project's own packages to
target/gen, and the linked resources (with src/main/assets) to target/resources.ap_ for Robolectric.
aapt v1 reads a few forms that the AARs' aapt2 resources use only after four plain text fixes.
"""
import glob, os, re, subprocess, sys

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(TOP, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_PACKAGES = ["com.cyberia.baiducloud", "com.cyberia.hecaicloud", "com.cyberia.tianyicloud",
                "com.zg.lib_common", "com.evvavex.zgcalendar"]


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # android:lStar is an API 31 attribute that API 29's framework-res lacks: a local attribute keeps its R name
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(m):
        seen = set()

        def attr(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return '<attr name="%s"/>' % a.group(1)

        return re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>', attr, m.group(0))

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def fix_file(path, fix):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = fix(text)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def main():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "*"))):
        with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(aar, "res")
        if not os.path.isdir(res):
            continue
        res_dirs.append(res)
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            if os.path.basename(os.path.dirname(path)).startswith("values"):
                fix_file(path, fix_values)
            else:
                fix_file(path, lambda t: t.replace('"@id/', '"@+id/'))
    os.makedirs(os.path.join(TARGET, "gen"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(TOP, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", os.path.join(TARGET, "gen"),
           "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(sorted(set(packages)) + OWN_PACKAGES),
           "-S", os.path.join(TOP, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(TOP, "src/main/assets")):
        cmd += ["-A", os.path.join(TOP, "src/main/assets")]
    sys.exit(subprocess.call(cmd))


if __name__ == "__main__":
    main()
